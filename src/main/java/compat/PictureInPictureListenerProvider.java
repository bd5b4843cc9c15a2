/*
 * Lets an implementing component register and unregister listeners of type y_2.
 */
package compat;

import androidx.annotation.NonNull;
import androidx.fragment.app.y_2;

public interface PictureInPictureListenerProvider {
    void addListener(@NonNull y_2 listener);
    void removeListener(@NonNull y_2 listener);
}
