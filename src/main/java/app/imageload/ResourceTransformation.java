/*
 * Cache-keyed step that takes a Resource and an output width and height and returns a Resource.
 */
package app.imageload;

import resource.Resource;

import androidx.annotation.NonNull;

public interface ResourceTransformation<T> extends CacheKey {
    @NonNull Resource transform(@NonNull com.bumptech.glide.h_2 context, @NonNull Resource resource, int outWidth, int outHeight);
}
