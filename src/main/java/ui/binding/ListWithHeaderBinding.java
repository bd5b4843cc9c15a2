/*
 * Binds the fragment_media layout. bind finds the included header, an image view and the list,
 * binds the header through HowToUsePermissionBinding, and stores all three.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.wa.status.app.downloader.photo.video.status.R;

public final class ListWithHeaderBinding {
   @NonNull
   public final HowToUsePermissionBinding headerBinding;
   @NonNull
   public final ImageView imageView;
   @NonNull
   public final RecyclerView itemsList;

   /**
    * The class holds no root field, so callers keep the view they passed to bind if they need the
    * root.
    */
   public ListWithHeaderBinding(@NonNull final ConstraintLayout rootLayout, @NonNull final HowToUsePermissionBinding headerView, @NonNull final ImageView imageView, @NonNull final RecyclerView itemsList) {
      this.headerBinding = headerView;
      this.imageView = imageView;
      this.itemsList = itemsList;
   }

   /** Binds fragment_media: the included header, the empty-state image and the list. */
   @NonNull
   public static ListWithHeaderBinding bind(@NonNull View view) {
      View header = ViewBindings.findChildViewById(view, R.id.headerView);
      ImageView imageView = ViewBindings.findChildViewById(view, R.id.imageView);
      RecyclerView itemsList = ViewBindings.findChildViewById(view, R.id.itemsList);
      // All three lookups run before this single check, and a failure names the layout rather than
      // the missing ID.
      if (header == null || imageView == null || itemsList == null) {
         throw new NullPointerException("Missing required view in " + view.getResources().getResourceName(R.layout.fragment_media));
      }
      // The root cast requires a ConstraintLayout. The header is bound only after all three views
      // are found, and can throw for its own missing children.
      return new ListWithHeaderBinding((ConstraintLayout) view, HowToUsePermissionBinding.bind(header), imageView, itemsList);
   }

  }
