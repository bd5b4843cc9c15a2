/*
 * Data-binding class for the feedback dialog layout. A static table maps eleven view IDs to slots
 * 1 to 11. The constructor has ViewDataBinding.mapBindings fill a 12-slot array from the root,
 * then hands chosen slots to DialogFeedbackBinding. It then tags the root with itself and requests
 * a rebind. A dirty flag guarded by the instance lock links the constructor, executeBindings and
 * hasPendingBindings.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import databinding.DialogFeedbackBinding;

public final class FeedbackBinding extends DialogFeedbackBinding {
   @Nullable
   public static final SparseIntArray sViewsWithIds;
   /**
    * Set to 1 in the constructor, and cleared to 0 by executeBindings. hasPendingBindings reports
    * pending work while this is nonzero.
    */
   public long dirtyFlags = -1L;

   static {
      // Built once at class load. The slot numbers here are the array indices the private
      // constructor reads, so changing an entry means changing the matching cast there.
      final SparseIntArray sparseIntArray = new SparseIntArray();
      sViewsWithIds = sparseIntArray;
      sparseIntArray.put(com.wa.status.app.downloader.photo.video.status.R.id.imageView5, 1);
      sparseIntArray.put(com.wa.status.app.downloader.photo.video.status.R.id.textView14, 2);
      sparseIntArray.put(com.wa.status.app.downloader.photo.video.status.R.id.buttons_container, 3);
      sparseIntArray.put(com.wa.status.app.downloader.photo.video.status.R.id.feedback_choice_1, 4);
      sparseIntArray.put(com.wa.status.app.downloader.photo.video.status.R.id.feedback_choice_2, 5);
      sparseIntArray.put(com.wa.status.app.downloader.photo.video.status.R.id.feedback_choice_3, 6);
      sparseIntArray.put(com.wa.status.app.downloader.photo.video.status.R.id.other, 7);
      sparseIntArray.put(com.wa.status.app.downloader.photo.video.status.R.id.details, 8);
      sparseIntArray.put(com.wa.status.app.downloader.photo.video.status.R.id.max_characters, 9);
      sparseIntArray.put(com.wa.status.app.downloader.photo.video.status.R.id.submit_btn, 10);
      sparseIntArray.put(com.wa.status.app.downloader.photo.video.status.R.id.cancel_btn, 11);
   }

   public FeedbackBinding(@NonNull final View root) {
      this(root, mapBindings(root));
   }

   private FeedbackBinding(@NonNull final View root, @NonNull final Object[] bindings) {
      // The casts follow the static table. cancel_btn maps to 11, so bindings[11] is passed first
      // as a TextView, and details maps to 8, so bindings[8] must be an EditText. Slot 0 has no
      // table entry, and the next line requires the view mapBindings puts there to be a
      // ConstraintLayout.
      super(root, (TextView)bindings[11], (EditText)bindings[8], (TextView)bindings[4], (TextView)bindings[5], (TextView)bindings[6], (TextView)bindings[9], (TextView)bindings[7], (TextView)bindings[10]);
      ((ConstraintLayout)bindings[0]).setTag(null);
      // This keyed tag, stored under R.id.dataBinding, lets the root view be traced back to this
      // binding object.
      root.setTag(com.wa.status.app.downloader.photo.video.status.R.id.dataBinding, this);
      // dirtyFlags is written under the same lock that executeBindings and hasPendingBindings use,
      // before requestRebind is called.
      synchronized(this) {
         this.dirtyFlags = 1L;
      }

      // requestRebind schedules a later executeBindings call, which clears the flag set just
      // above.
      this.requestRebind();
   }

   // Fills an array with the layout's views at the indices given in sViewsWithIds.
   @NonNull
   private static Object[] mapBindings(@NonNull final View view) {
      final SparseIntArray paramSparseIntArray = sViewsWithIds;
      // The 12 is the array length: slots 0 through 11, one more than the highest index in
      // sViewsWithIds.
      return ViewDataBinding.mapBindings(null, view, 12, null, paramSparseIntArray);
   }

   @Override
   protected final void executeBindings() {
      synchronized(this) {
         // No view is written here; clearing the flag is the whole effect. After the first pass,
         // hasPendingBindings returns false until dirtyFlags is set nonzero again.
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         boolean pending;
         if (this.dirtyFlags != 0L) {
            pending = true;
         } else {
            pending = false;
         }

         return pending;
      }
   }
}
