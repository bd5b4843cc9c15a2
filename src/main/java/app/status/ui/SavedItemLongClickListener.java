/*
 * A long press on a saved grid item enters selection mode with that item selected, then rebinds
 * every row so all checkboxes appear.
 */
package app.status.ui;

import android.view.View;


public final class SavedItemLongClickListener implements View.OnLongClickListener {

    public final SavedGridAdapter adapter;
    public final SavedGridAdapter.GridHolder holder;

    public SavedItemLongClickListener(SavedGridAdapter savedGridAdapter, SavedGridAdapter.GridHolder gridHolder) {
        this.adapter = savedGridAdapter;
        this.holder = gridHolder;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        adapter.selectionMode = true;
        adapter.items.get(holder.getAbsoluteAdapterPosition()).isSelected = true;
        adapter.selectionListener.onSelectionStarted();
        adapter.notifyDataSetChanged();
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
