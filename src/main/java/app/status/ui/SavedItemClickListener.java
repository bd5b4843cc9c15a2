/*
 * Opens the saved-item viewer: on click it logs an event, writes the clicked position and status
 * type 3 into static fields of AppConstants, then starts ViewStatusActivity from the adapter's
 * context.
 */
package app.status.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.wa.status.app.downloader.photo.video.status.view.ViewStatusActivity;

import app.dialog.AppConstants;
import app.dialog.StatusUtils;

public final class SavedItemClickListener implements View.OnClickListener {

    public final SavedGridAdapter adapter;
    public final int position;

    public SavedItemClickListener(SavedGridAdapter savedGridAdapter, int i) {
        this.adapter = savedGridAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // This is the position given at construction, not read from a holder at click time.
        int position = this.position;
        try {
            Context context = view.getContext();
            StatusUtils.logEvent(context, "saved_item_click", "saved_item_click");
            AppConstants.startPosition = position;
            AppConstants.statusType = 3;
            adapter.context.startActivity(new Intent(adapter.context, ViewStatusActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
