/*
 * Routes clicks for the status screens through one listener: the constructor stores a case number
 * and two captured objects, and onClick switches on the number, casts the objects to that case's
 * types and runs the matching action. The cases toggle a video's selection, delete selected saved
 * items behind a progress dialog, flip the main toolbar between select-all and unselect-all,
 * delete the file shown in the status viewer, open a recovered media file in an external viewer,
 * and forward a user row click to its listener.
 */
package app.status.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.wa.status.app.downloader.photo.video.status.R;
import com.wa.status.app.downloader.photo.video.status.data.database.entities.User;
import com.wa.status.app.downloader.photo.video.status.view.FragmentSaved;
import com.wa.status.app.downloader.photo.video.status.view.MainActivity;
import com.wa.status.app.downloader.photo.video.status.view.ViewStatusActivity;
import com.wa.status.app.downloader.photo.video.status.view.recovery.model.MediaModel;

import app.dialog.AppConstants;
import app.dialog.PermissionDialogsKt;
import app.dialog.StatusUtils;
import model.StatusItem;
import media.list.MediaAdapter;
import media.list.UserAdapter;
import ui.binding.ActivityMainBinding;
import ui.binding.ViewStatusBinding;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;

public final class StatusActionClickListener implements View.OnClickListener {
    // caseId picks the click handler; first and second are the values it captured
    public final int caseId;
    public final Object first;
    public final Object second;

    /**
     * The pair must match the types its case expects; nothing checks this until a click casts
     * them.
     */
    public StatusActionClickListener(int i, Object obj, Object obj2) {
        this.caseId = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.caseId) {
            case 0: {
                VideosAdapter videosAdapter = (VideosAdapter)this.first;
                VideosAdapter.VideoHolder videoHolder = (VideosAdapter.VideoHolder)this.second;
                // Sets the flag to the opposite of the checkbox, then tells the listener before
                // rebinding the row, as in the image and saved grids.
                videosAdapter.items.get(videoHolder.getAbsoluteAdapterPosition()).isSelected = !videoHolder.binding.checkBox.isChecked();
                videosAdapter.selectionListener.onSelectionChanged();
                videosAdapter.notifyItemChanged(videoHolder.getAbsoluteAdapterPosition());
                return;
            }
            case 1: {
                FragmentSaved fragmentSaved = (FragmentSaved)this.first;
                Dialog $dialog = (Dialog)this.second;
                Intrinsics.checkNotNullParameter($dialog, "$dialog");
                FragmentActivity activity = fragmentSaved.requireActivity();
                // The progress dialog is shown before deleteSelected runs, and the confirm dialog
                // is dismissed only after it returns.
                PermissionDialogsKt.showProgressDialog(activity);
                fragmentSaved.deleteSelected();
                $dialog.dismiss();
                return;
            }
            case 2: {
                ActivityMainBinding activityMainBinding = (ActivityMainBinding)this.first;
                MainActivity mainActivity = (MainActivity)this.second;
                // The button's tag holds the state: All means this press selects everything,
                // switching the icon to deselect and the tag to None; a null or any other tag
                // takes the else branch.
                if (Intrinsics.areEqual(activityMainBinding.selectAllButton.getTag(), "All")) {
                    activityMainBinding.selectAllButton.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(mainActivity, R.drawable.ic_baseline_deselect_24));
                    activityMainBinding.selectAllButton.setTag("None");
                    mainActivity.invokeToolbarCallback("selectAll");
                } else {
                    activityMainBinding.selectAllButton.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(mainActivity, R.drawable.ic_baseline_select_all_24));
                    activityMainBinding.selectAllButton.setTag("All");
                    mainActivity.invokeToolbarCallback("UnselectAll");
                }
                return;
            }
            case 3: {
                ViewStatusActivity viewStatusActivity = (ViewStatusActivity)this.first;
                Dialog $dialog = (Dialog)this.second;
                Intrinsics.checkNotNullParameter($dialog, "$dialog");
                // The list must be non-null, as checkNotNull throws otherwise, and the path is
                // taken from the item at the pager's current page.
                ArrayList<StatusItem> wAMessagesList = viewStatusActivity.getStatusItems();
                Intrinsics.checkNotNull(wAMessagesList);
                ViewStatusBinding binding = viewStatusActivity.binding;
                if (binding != null) {
                    String filePath = wAMessagesList.get(binding.viewPager.getCurrentItem()).path.toString();
                    File file = new File(filePath);
                    if (file.exists()) {
                        boolean deleted = file.delete();
                        String[] strArr = new String[1];
                        wAMessagesList = viewStatusActivity.getStatusItems();
                        Intrinsics.checkNotNull(wAMessagesList);
                        binding = viewStatusActivity.binding;
                        if (binding != null) {
                            strArr[0] = wAMessagesList.get(binding.viewPager.getCurrentItem()).path.toString();
                            // The path is rescanned whether or not the delete succeeded, so the
                            // media index is updated either way; the path is read again from the
                            // same current page.
                            MediaScannerConnection.scanFile(viewStatusActivity, strArr, new String[]{"*/*"}, new ViewStatusActivity.MediaScanListener());
                            Integer[] numArr = AppConstants.INTEGER_VALUES;
                            Log.d("StatusSaverInfo", "Delete " + deleted);
                            // Only a successful delete changes the list: on page 2 of 5 items,
                            // item 2 is removed, the pager adapter is fully refreshed over the 4
                            // left, and updateViews runs.
                            if (deleted) {
                                String string = viewStatusActivity.getResources().getString(R.string.deleted_successfully);
                                StatusUtils.showToast(viewStatusActivity, string);
                                binding = viewStatusActivity.binding;
                                if (binding != null) {
                                    ViewPager2 viewpager = binding.viewPager;
                                    wAMessagesList = viewStatusActivity.getStatusItems();
                                    if (wAMessagesList != null) {
                                        wAMessagesList.remove(viewpager.getCurrentItem());
                                    }
                                    binding = viewStatusActivity.binding;
                                    if (binding != null) {
                                        RecyclerView.Adapter adapter = binding.viewPager.getAdapter();
                                        if (adapter != null) {
                                            adapter.notifyDataSetChanged();
                                        }
                                        viewStatusActivity.updateViews();
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        // A missing file is only logged; nothing is removed from the list.
                        Integer[] numArr2 = AppConstants.INTEGER_VALUES;
                        Log.d("StatusSaverInfo", "onCreate:file not exist");
                    }
                    // The dialog closes after a missing file, a failed delete or a successful one;
                    // only an unset binding throws before reaching it.
                    $dialog.dismiss();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            case 4: {
                MediaAdapter.FileViewHolder fileViewHolder = (MediaAdapter.FileViewHolder)this.first;
                MediaModel $media = (MediaModel)this.second;
                Intrinsics.checkNotNullParameter($media, "$media");
                Context context = fileViewHolder.itemView.getContext();
                File file = $media.getFile();
                Intrinsics.checkNotNullParameter(file, "file");
                String str2 = ".provider";
                // The authority is the package name plus .provider, which must match a
                // FileProvider declared for the app; getUriForFile throws IllegalArgumentException
                // if the file lies outside its configured paths.
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + str2, file);
                // The MIME type comes from the resolver for the content URI and may be null,
                // leaving the intent with only the data URI.
                String mime = context.getContentResolver().getType(uri);
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setDataAndType(uri, mime);
                // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, letting the receiving app read the
                // content URI.
                intent.addFlags(1);
                context.startActivity(intent);
                return;
            }
            default: {
                UserAdapter userAdapter = (UserAdapter)this.first;
                User $user = (User)this.second;
                Intrinsics.checkNotNullParameter($user, "$user");
                // Any caseId other than 0 to 4 lands here; it forwards the user's name, app
                // package and profile image to the adapter's click listener.
                userAdapter.userClickListener.onUserClick($user.getUserName(), $user.getAppPackageName(), $user.getProfileImage());
                return;
            }
        }
    }
}
