package ui.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class HeaderListBinding {
   @NonNull
   public final HowToUsePermissionBinding headerBinding;
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final RecyclerView itemsList;

   /**
    * Takes two ConstraintLayouts but stores only the third argument as rootView. rootLayout is
    * dropped.
    */
   public HeaderListBinding(@NonNull final ConstraintLayout rootLayout, @NonNull final HowToUsePermissionBinding headerView, @NonNull final ConstraintLayout rootView, @NonNull final RecyclerView itemsList) {
      this.headerBinding = headerView;
      this.rootView = rootView;
      this.itemsList = itemsList;

   }

}
