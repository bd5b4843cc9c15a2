/*
 * Resource encoder that also chooses an EncodeStrategy from the options.
 */
package app.imageload;

import resource.Resource;

import androidx.annotation.NonNull;

public interface ResourceEncoder<T> extends Encoder<Resource<T>> {
    @NonNull EncodeStrategy getEncodeStrategy(@NonNull Options options);
}
