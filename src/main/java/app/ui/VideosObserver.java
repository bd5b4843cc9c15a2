/*
 * Reacts to each new video list by copying it into the fragment and switching the screen between
 * the video grid and the secondary panel. Nothing happens once fragment.loaded is true, or while
 * the view model's LiveData holds null. A non-empty list either builds the grid, when the
 * RecyclerView has no children yet, or refreshes the existing adapter. An empty list shows the
 * secondary container and updates the empty-state icon. Exceptions from the view update are passed
 * to CrashLogger instead of escaping the observer.
 */
package app.ui;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.wa.status.app.downloader.photo.video.status.interfaces.viewmodel.MainViewModel;
import com.wa.status.app.downloader.photo.video.status.view.FragmentVideos;

import java.util.ArrayList;

import app.dialog.AppConstants;
import app.dialog.StatusUtils;
import crash.CrashLogger;
import kotlin.jvm.internal.Intrinsics;
import logging.AppLogger;
import kotlin.Unit;
import ui.binding.SwipeRefreshPanelBinding;

public final class VideosObserver implements Observer {
    public final FragmentVideos fragment;

    public VideosObserver(FragmentVideos fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        FragmentVideos fragmentVideos = this.fragment;
        // The emitted value must be an ArrayList; its items are copied into the fragment's own
        // list below.
        ArrayList arrayList = (ArrayList) obj;
        AppLogger.log("videoObserver: 1");
        AppLogger.log("Get Data : _statusListvideo observer called v " + fragmentVideos.loaded);
        if (!fragmentVideos.loaded) {
            AppLogger.log("videoObserver: 2");
            MainViewModel viewmodel = fragmentVideos.viewmodel;
            // An unset viewmodel throws UninitializedPropertyAccessException here, outside the
            // try, so it is not caught by the crash logging further down.
            if (viewmodel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewmodel");
                throw null;
            }
            // Tests the view model's current value rather than obj, so the update is skipped
            // whenever the LiveData holds null at this moment.
            if (viewmodel.getVideosLiveData().getValue() != null) {
                // selectedVideos is cleared and refilled in place, then assigned to videos, so
                // both fields refer to one list whose contents match this emission.
                fragmentVideos.selectedVideos.clear();
                fragmentVideos.selectedVideos.addAll(arrayList);
                fragmentVideos.videos = fragmentVideos.selectedVideos;
                AppLogger.log("videoObserver: 3 video: " + arrayList.size());
                Integer[] constantValues = AppConstants.INTEGER_VALUES;
                Log.d("StatusSaverInfo", "observe Video" + arrayList.size());
                // An unset binding inside this try is caught and logged with the "Exception :Frag
                // videos " prefix instead of crashing.
                try {
                    SwipeRefreshPanelBinding swipeRefreshPanelBinding = fragmentVideos.binding;
                    if (swipeRefreshPanelBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    if (!arrayList.isEmpty()) {
                        swipeRefreshPanelBinding.rvvideos.setVisibility(View.VISIBLE);
                        ViewGroup viewGroup = swipeRefreshPanelBinding.rvvideos;
                        // A RecyclerView with no child views counts as not set up, so
                        // VideoGridSetup runs, and only while the fragment is active. Otherwise
                        // the recycled view pool is cleared and the adapter is told that every
                        // item changed.
                        if (viewGroup.getChildCount() == 0) {
                            AppLogger.log("videoObserver: 5 video: " + arrayList.size());
                            try {
                                StatusUtils.runIfFragmentActive(fragmentVideos, new VideoGridSetup(fragmentVideos));
                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.d("expdfd", "Exception :" + Unit.INSTANCE);
                            }
                        } else {
                            swipeRefreshPanelBinding.rvvideos.getRecycledViewPool().clear();
                            AppLogger.log("videoObserver: 4 video: " + arrayList.size());
                            RecyclerView.Adapter adapter = fragmentVideos.adapter;
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                        // With items present, both the secondary container and the permission
                        // button are hidden.
                        swipeRefreshPanelBinding.secondaryContainer.setVisibility(View.GONE);
                        swipeRefreshPanelBinding.btnPermission.setVisibility(View.GONE);
                    } else {
                        AppLogger.log("videoObserver: 6 video: " + arrayList.size());
                        SwipeRefreshPanelBinding swipeRefreshPanelBinding2 = fragmentVideos.binding;
                        if (swipeRefreshPanelBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View btnPermission = swipeRefreshPanelBinding2.btnPermission;
                        // 0 is View.VISIBLE. If the permission button is showing, it is hidden and
                        // the secondary container shown; otherwise the container is shown and the
                        // grid hidden.
                        if (btnPermission.getVisibility() == 0) {
                            AppLogger.log("videoObserver: 8 video: " + arrayList.size());
                            StatusUtils.logStatus("Else rowan video");
                            swipeRefreshPanelBinding2.secondaryContainer.setVisibility(View.VISIBLE);
                            SwipeRefreshPanelBinding swipeRefreshPanelBinding3 = fragmentVideos.binding;
                            if (swipeRefreshPanelBinding3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            swipeRefreshPanelBinding3.btnPermission.setVisibility(View.GONE);
                        } else {
                            AppLogger.log("videoObserver: 7 video: " + arrayList.size());
                            swipeRefreshPanelBinding2.secondaryContainer.setVisibility(View.VISIBLE);
                            swipeRefreshPanelBinding2.rvvideos.setVisibility(View.GONE);
                            Log.d("StatusSaverInfo", "status list is empty");
                        }
                        // Runs after either empty branch, again only while the fragment is active.
                        StatusUtils.runIfFragmentActive(fragmentVideos, new VideosEmptyIconUpdater(fragmentVideos));
                    }
                } catch (Exception e) {
                    CrashLogger.logException(e, new StringBuilder("Exception :Frag videos "));
                }
            }
        }
    }
}
