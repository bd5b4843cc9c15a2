/*
 * Holds eight views of a swipe-to-refresh list screen and exposes three of them again under extra
 * names. It has no inflate or bind, so the caller supplies every view.
 */
package ui.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeRefreshListBinding {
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
   /** The same views under the names the images page's helpers use. */
   @NonNull
   public final SwipeRefreshLayout refreshLayout;
   @NonNull
   public final RelativeLayout permissionView;
   @NonNull
   public final RelativeLayout allPermissionButton;
   @NonNull
   public final RelativeLayout btnPermission;
   @NonNull
   public final RecyclerView recyclerView;
   @NonNull
   public final RecyclerView rvimages;

   /**
    * Several parameters share a type and can be swapped without a compile error: the two
    * SwipeRefreshLayouts, the two RelativeLayouts and the two ImageViews. Callers must keep this
    * exact order.
    */
   public SwipeRefreshListBinding(@NonNull final SwipeRefreshLayout swipeRefreshPrimary, @NonNull final ImageView emptyIcon, @NonNull final RelativeLayout primaryContainer, @NonNull final TextView emptyText, @NonNull final SwipeRefreshLayout swipeRefreshSecondary, @NonNull final RelativeLayout secondaryContainer, @NonNull final RecyclerView itemsList, @NonNull final ImageView errorIcon) {
      this.swipeRefreshPrimary = swipeRefreshPrimary;
      this.emptyIcon = emptyIcon;
      this.primaryContainer = primaryContainer;
      this.emptyText = emptyText;
      this.swipeRefreshSecondary = swipeRefreshSecondary;
      this.secondaryContainer = secondaryContainer;
      this.itemsList = itemsList;
      this.errorIcon = errorIcon;
      // refreshLayout is swipeRefreshPrimary. permissionView, allPermissionButton and
      // btnPermission are all primaryContainer, and recyclerView and rvimages are itemsList. A
      // listener or visibility set through any alias applies to the shared view.
      this.refreshLayout = swipeRefreshPrimary;
      this.permissionView = primaryContainer;
      this.allPermissionButton = primaryContainer;
      this.btnPermission = primaryContainer;
      this.recyclerView = itemsList;
      this.rvimages = itemsList;
   }
}
