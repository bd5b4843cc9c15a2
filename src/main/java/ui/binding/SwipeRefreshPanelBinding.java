package ui.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Same fields and same argument order as SwipeRefreshListBinding.
 */
public final class SwipeRefreshPanelBinding {
   @NonNull
   public final SwipeRefreshLayout swipeRefreshPrimary;
   @NonNull
   public final ImageView emptyIcon;
   @NonNull
   public final RelativeLayout primaryContainer;
   @NonNull
   public final TextView emptyText;
   @NonNull
   public final SwipeRefreshLayout swipeRefreshSecondary;
   @NonNull
   public final RelativeLayout secondaryContainer;
   @NonNull
   public final RecyclerView itemsList;
   @NonNull
   public final ImageView errorIcon;

   /**
    * Both SwipeRefreshLayouts, both RelativeLayouts and both ImageViews can be swapped and still
    * compile. Callers must follow this exact order.
    */
   public SwipeRefreshPanelBinding(@NonNull final SwipeRefreshLayout swipeRefreshPrimary, @NonNull final ImageView emptyIcon, @NonNull final RelativeLayout primaryContainer, @NonNull final TextView emptyText, @NonNull final SwipeRefreshLayout swipeRefreshSecondary, @NonNull final RelativeLayout secondaryContainer, @NonNull final RecyclerView itemsList, @NonNull final ImageView errorIcon) {
      this.swipeRefreshPrimary = swipeRefreshPrimary;
      this.emptyIcon = emptyIcon;
      this.primaryContainer = primaryContainer;
      this.emptyText = emptyText;
      this.swipeRefreshSecondary = swipeRefreshSecondary;
      this.secondaryContainer = secondaryContainer;
      this.itemsList = itemsList;
      this.errorIcon = errorIcon;
   }



}
