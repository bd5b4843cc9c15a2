package app.status.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class SavedItemLongClickListener implements View.OnLongClickListener {

    public final SavedGridAdapter adapter;
    public final SavedGridAdapter.GridHolder holder;

    public SavedItemLongClickListener(SavedGridAdapter savedGridAdapter, SavedGridAdapter.GridHolder gridHolder) {
        this.adapter = savedGridAdapter;
        this.holder = gridHolder;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        SavedGridAdapter this$0 = this.adapter;
        SavedGridAdapter.GridHolder this_with = this.holder;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Turning on selection mode affects every row, so the whole list is rebound rather than a
        // single item.
        this$0.selectionMode = true;
        this$0.items.get(this_with.getAbsoluteAdapterPosition()).isSelected = true;
        this$0.selectionListener.onSelectionStarted();
        this$0.notifyDataSetChanged();
        // Returning true consumes the long press, so no ordinary click fires for the same touch.
        return true;
    }
}
