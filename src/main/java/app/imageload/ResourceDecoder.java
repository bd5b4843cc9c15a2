/*
 * Decoder contract: handles says whether a source can be decoded under the options, and decode
 * produces a Resource at the given width and height, or null.
 */
package app.imageload;

import resource.Resource;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

public interface ResourceDecoder<T, Z> {
    boolean handles(@NonNull T source, @NonNull Options options) throws IOException;
    @Nullable
    Resource<Z> decode(@NonNull T source, int width, int height, @NonNull Options options) throws IOException;
}
