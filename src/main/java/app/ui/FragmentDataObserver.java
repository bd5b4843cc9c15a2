/*
 * One observer serves two screens, chosen by kind: 0 loads an image list into the images fragment,
 * and any other value refreshes the saved-items fragment. Each branch reads its owner's view model
 * and stops early when the matching live data holds null. It then either shows the list and
 * refreshes or creates the RecyclerView adapter, or switches to the empty state. Adapter creation
 * and the images empty-state update are passed to StatusUtils.runIfFragmentActive together with
 * the owner.
 */
package app.ui;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.AppConstants;
import app.dialog.StatusUtils;
import com.wa.status.app.downloader.photo.video.status.interfaces.viewmodel.MainViewModel;
import com.wa.status.app.downloader.photo.video.status.view.FragmentImages;
import com.wa.status.app.downloader.photo.video.status.view.FragmentSaved;
import crash.CrashLogger;
import kotlin.jvm.internal.Intrinsics;
import logging.AppLogger;
import model.SavedItem;
import ui.binding.SwipeRefreshListBinding;

import java.util.ArrayList;
import java.util.List;

public final class FragmentDataObserver<T> implements Observer<T> {
    /**
     * Selects the branch in onChanged; the owner must be a FragmentImages for kind 0 and a
     * FragmentSaved otherwise, or the cast there throws.
     */
    public final int kind;
    public final Fragment owner;

    public FragmentDataObserver(Fragment fragment, int kind) {
        this.kind = kind;
        this.owner = fragment;
    }

    @Override
    public final void onChanged(T data) {
        // Scratch flag with opposite meanings per branch: in the images branch 1 means the list
        // already has child views, in the saved branch 1 means it has none.
        int i = 0;
        switch (this.kind) {
            case 0:
                FragmentImages fragmentImages = (FragmentImages) this.owner;
                // For kind 0 the emitted value must be an ArrayList; any other type throws
                // ClassCastException.
                ArrayList arrayList = (ArrayList) data;
                Integer[] values = AppConstants.INTEGER_VALUES;
                Log.d("StatusSaverInfo", "observe Images Called");
                AppLogger.log("Get Data : _statusListImage observer called v " + fragmentImages.isDownloading);
                AppLogger.log("imagesObserver: 1");
                // While the images fragment reports a download in progress, the emitted list is
                // ignored and nothing on screen changes.
                if (!fragmentImages.isDownloading) {
                    AppLogger.log("imagesObserver: 2");
                    MainViewModel mainViewModel = fragmentImages.viewModel;
                    if (mainViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewmodel");
                        throw null;
                    } else if (mainViewModel.getImagesLiveData().getValue() != null) {
                        AppLogger.log(new StringBuilder("imagesObserver: 3 imagesSize: ").append(arrayList.size()).toString());
                        Log.d("StatusSaverInfo", "observe images" + arrayList.size());
                        // pendingItems is refilled in place and mediaItems then refers to that
                        // same list, so a later change made through either field shows in both.
                        fragmentImages.pendingItems.clear();
                        fragmentImages.pendingItems.addAll(arrayList);
                        fragmentImages.mediaItems = fragmentImages.pendingItems;
                        try {
                            SwipeRefreshListBinding swipeRefreshListBinding = fragmentImages.getBinding();
                            if (true ^ arrayList.isEmpty()) {
                                swipeRefreshListBinding.rvimages.setVisibility(View.VISIBLE);
                                ViewGroup viewGroup = swipeRefreshListBinding.rvimages;
                                // Child views mean the list is already populated: the recycled
                                // pool is cleared so cached holders are dropped, and
                                // notifyDataSetChanged rebinds. With no children, e.g. the first
                                // emission of 3 images, FragmentImagesAdapterSetup builds the
                                // adapter instead.
                                if (viewGroup.getChildCount() != 0) {
                                    i = 1;
                                }
                                if (i != 0) {
                                    swipeRefreshListBinding.rvimages.getRecycledViewPool().clear();
                                    AppLogger.log("imagesObserver: 4 imagesSize: " + arrayList.size());
                                    RecyclerView.Adapter adapter = fragmentImages.mediaSelection;
                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    }
                                } else {
                                    AppLogger.log("imagesObserver: 5 imagesSize: " + arrayList.size());
                                    try {
                                        StatusUtils.runIfFragmentActive(fragmentImages, new FragmentImagesAdapterSetup(fragmentImages));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                swipeRefreshListBinding.secondaryContainer.setVisibility(View.GONE);
                                swipeRefreshListBinding.btnPermission.setVisibility(View.GONE);
                            } else {
                                AppLogger.log("imagesObserver: 6 imagesSize: " + arrayList.size());
                                SwipeRefreshListBinding swipeRefreshListBinding2 = fragmentImages.getBinding();
                                View btnPermission = fragmentImages.getBinding().btnPermission;
                                // A value of 0 is View.VISIBLE. With the permission button hidden,
                                // the empty container replaces the list; otherwise the container
                                // is shown and the button is hidden.
                                if (!(btnPermission.getVisibility() == 0)) {
                                    AppLogger.log("imagesObserver: 7 imagesSize: " + arrayList.size());
                                    swipeRefreshListBinding2.secondaryContainer.setVisibility(View.VISIBLE);
                                    swipeRefreshListBinding2.rvimages.setVisibility(View.GONE);
                                    Log.d("StatusSaverInfo", "status list is empty");
                                } else {
                                    AppLogger.log("imagesObserver: 8 imagesSize: " + arrayList.size());
                                    StatusUtils.logStatus("Else nolan images");
                                    swipeRefreshListBinding2.secondaryContainer.setVisibility(View.VISIBLE);
                                    fragmentImages.getBinding().btnPermission.setVisibility(View.GONE);
                                }
                                // Runs for every empty list, whichever visibility path was taken
                                // above.
                                StatusUtils.runIfFragmentActive(fragmentImages, new ImagesEmptyStateUpdater(fragmentImages));
                            }
                        } catch (Exception exception) {
                            // Any failure in the view updates is printed and passed to
                            // CrashLogger, so the observer does not throw.
                            exception.printStackTrace();
                            CrashLogger.logException(exception, new StringBuilder().append("Exception :"));
                        }
                    }
                }
                return;
            default:
                FragmentSaved fragmentSaved = (FragmentSaved) this.owner;
                // The emitted list is cast but not read further; the screen is driven by the
                // shared AppConstants.savedItems, gated only on the saved live data holding a
                // non-null value.
                List list = (List) data;
                StatusUtils.logStatus("observer Fragment Saved");
                MainViewModel mainViewModel2 = fragmentSaved.viewModel;
                if (mainViewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                } else if (mainViewModel2.getSavedLiveData().getValue() != null) {
                    Integer[] savedValues = AppConstants.INTEGER_VALUES;
                    Log.d("StatusSaverInfo", "Observed Saved");
                    ArrayList<SavedItem> savedItems = AppConstants.savedItems;
                    // Example: with 2 saved items and an empty RecyclerView, i becomes 1 and
                    // SavedAdapterSetup builds the adapter; with children present, only the
                    // existing adapter is notified.
                    if (savedItems.size() > 0) {
                        fragmentSaved.getBinding().rvsaveditems.setVisibility(View.VISIBLE);
                        ViewGroup viewGroup2 = fragmentSaved.getBinding().rvsaveditems;
                        if (viewGroup2.getChildCount() == 0) {
                            i = 1;
                        }
                        if (i == 0) {
                            RecyclerView.Adapter adapter = fragmentSaved.adapter;
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            try {
                                StatusUtils.runIfFragmentActive(fragmentSaved, new SavedAdapterSetup(savedItems, fragmentSaved));
                            } catch (Exception ignored) {
                            }
                        }
                        fragmentSaved.getBinding().emptyText.setVisibility(View.GONE);
                        return;
                    }
                    // Zero saved items hides the list and shows the empty text.
                    fragmentSaved.getBinding().rvsaveditems.setVisibility(View.GONE);
                    fragmentSaved.getBinding().emptyText.setVisibility(View.VISIBLE);
                    Log.d("StatusSaverInfo", "status saved list is empty");
                    return;
                } else {
                    return;
                }
        }
    }
}
