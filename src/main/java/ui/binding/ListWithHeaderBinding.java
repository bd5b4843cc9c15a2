package ui.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListWithHeaderBinding {
   @NonNull
   public final HowToUsePermissionBinding headerBinding;
   @NonNull
   public final ImageView imageView;
   @NonNull
   public final RecyclerView itemsList;

   /**
    * rootLayout is accepted but not stored. The header is kept as a HowToUsePermissionBinding
    * rather than as a view.
    */
   public ListWithHeaderBinding(@NonNull final ConstraintLayout rootLayout, @NonNull final HowToUsePermissionBinding headerView, @NonNull final ImageView imageView, @NonNull final RecyclerView itemsList) {
      this.headerBinding = headerView;
      this.imageView = imageView;
      this.itemsList = itemsList;
   }

  }
