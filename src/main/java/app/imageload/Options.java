/*
 * Map from Option to chosen value that acts as a cache key. Equality and hash follow the map, and
 * updateDiskCacheKey feeds every entry into a digest through each option's updater. get falls back
 * to the option's own default when there is no entry.
 */
package app.imageload;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;

import util.ArrayMap;

public final class Options implements CacheKey {
    public final ArrayMap<Option<?>, Object> values = new ArrayMap<>();

    @Override
    @SuppressWarnings("unchecked")
    public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Walks indices from 0 up to values.c, pairing the option from h(i) with the value from
        // l(i); digest output depends on this order.
        for (int i = 0; i < this.values.c; i++) {
            final Option option = (Option) this.values.h(i);
            Object value = this.values.l(i);
            final Option.Updater updater = option.updater;

            // Key bytes are computed once and cached on the option.
            if (option.keyBytes == null) option.keyBytes = option.key.getBytes(CacheKey.CHARSET);

            updater.update(option.keyBytes, value, messageDigest);
        }
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public final <T> T get(@NonNull Option<T> option) {
        // containsKey is checked first, so an entry explicitly mapped to null returns null rather
        // than the default; for example, a stored null wins over a default of true.
        return (T) (this.values.containsKey(option) ? this.values.getOrDefault(option, null) : option.value);
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof Options) return this.values.equals(((Options) o).values);
        return false;
    }

    @Override
    public final int hashCode() {return this.values.hashCode();}

    @Override
    public final String toString() {return "Options{values=" + this.values + '}';}
}
