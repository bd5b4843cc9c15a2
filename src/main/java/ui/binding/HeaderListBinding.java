/*
 * Binds the fragment_users layout. bind looks up the included header and the list, binds the
 * header through HowToUsePermissionBinding, and the constructor stores the list under two field
 * names.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.wa.status.app.downloader.photo.video.status.R;

public final class HeaderListBinding {
   @NonNull
   public final HowToUsePermissionBinding headerBinding;
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final RecyclerView itemsList;

   /**
    * rootLayout is not stored; bind passes the same view as both rootLayout and rootView.
    */
   public HeaderListBinding(@NonNull final ConstraintLayout rootLayout, @NonNull final HowToUsePermissionBinding headerView, @NonNull final ConstraintLayout rootView, @NonNull final RecyclerView itemsList) {
      this.headerBinding = headerView;
      this.rootView = rootView;
      this.itemsList = itemsList;
      // Both list fields hold one RecyclerView, so an adapter or visibility set through either
      // name acts on the same view.
      this.userRecyclerView = itemsList;
   }

   /** The list, under the name the Users page uses. */
   @NonNull
   public final RecyclerView userRecyclerView;

   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }

   /** Binds fragment_users: the included header and the list. */
   @NonNull
   public static HeaderListBinding bind(@NonNull View view) {
      View header = ViewBindings.findChildViewById(view, R.id.headerView);
      RecyclerView itemsList = ViewBindings.findChildViewById(view, R.id.itemsList);
      // Both lookups run before this single check, so a miss reports the layout's resource name
      // rather than which of the two IDs was absent.
      if (header == null || itemsList == null) {
         throw new NullPointerException("Missing required view in " + view.getResources().getResourceName(R.layout.fragment_users));
      }
      // HowToUsePermissionBinding.bind can throw its own NullPointerException naming the first
      // missing child inside the header.
      return new HeaderListBinding((ConstraintLayout) view, HowToUsePermissionBinding.bind(header), (ConstraintLayout) view, itemsList);
   }

}
