/*
 * Binds the frag_videos layout, whose root is a SwipeRefreshLayout. bind finds seven descendants,
 * fails with NullPointerException naming the layout if any is missing, and stores them with the
 * root. Two extra fields repeat the list and the primary container under other names.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.wa.status.app.downloader.photo.video.status.R;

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
   /** The list and the access button, under the names the videos observer uses. */
   @NonNull
   public final RecyclerView rvvideos;
   @NonNull
   public final RelativeLayout btnPermission;

   /**
    * Parameters follow the field declarations. The paired SwipeRefreshLayout, RelativeLayout and
    * ImageView parameters can each be swapped without a compile error.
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
      // rvvideos and btnPermission share objects with itemsList and primaryContainer, so a click
      // listener set on btnPermission is set on primaryContainer.
      this.rvvideos = itemsList;
      this.btnPermission = primaryContainer;
   }

   @NonNull
   public SwipeRefreshLayout getRoot() {
      return swipeRefreshPrimary;
   }

   /** Binds frag_videos; its root is the primary swipe-refresh layout. */
   @NonNull
   public static SwipeRefreshPanelBinding bind(@NonNull View view) {
      // swipeRefreshPrimary is not looked up here. findChildViewById searches only below the root,
      // and the root itself fills that slot.
      ImageView emptyIcon = ViewBindings.findChildViewById(view, R.id.emptyIcon);
      RelativeLayout primaryContainer = ViewBindings.findChildViewById(view, R.id.primaryContainer);
      TextView emptyText = ViewBindings.findChildViewById(view, R.id.emptyText);
      SwipeRefreshLayout swipeRefreshSecondary = ViewBindings.findChildViewById(view, R.id.swipeRefreshSecondary);
      RelativeLayout secondaryContainer = ViewBindings.findChildViewById(view, R.id.secondaryContainer);
      RecyclerView itemsList = ViewBindings.findChildViewById(view, R.id.itemsList);
      ImageView errorIcon = ViewBindings.findChildViewById(view, R.id.errorIcon);
      // All seven lookups run before this single check, so the message names the layout, not which
      // ID was missing.
      if (emptyIcon == null || primaryContainer == null || emptyText == null || swipeRefreshSecondary == null
            || secondaryContainer == null || itemsList == null || errorIcon == null) {
         throw new NullPointerException("Missing required view in " + view.getResources().getResourceName(R.layout.frag_videos));
      }
      // The root cast requires a SwipeRefreshLayout. The cast root becomes swipeRefreshPrimary,
      // which getRoot returns.
      return new SwipeRefreshPanelBinding((SwipeRefreshLayout) view, emptyIcon, primaryContainer, emptyText,
            swipeRefreshSecondary, secondaryContainer, itemsList, errorIcon);
   }



}
