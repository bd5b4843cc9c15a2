/*
 * Named option whose identity is its key alone: equals and hashCode ignore the value and the
 * updater, so two options with the same key count as one map entry. The updater decides how the
 * key bytes and a value feed a digest. keyBytes holds the encoded key, which
 * Options.updateDiskCacheKey fills on first use.
 */
package app.imageload;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;

public final class Option<T> {
    @NonNull
    public static Option of(@NonNull Object defaultValue, @NonNull String key) {return new Option<>(key, defaultValue, EMPTY_UPDATER);}

	public interface Updater<T> {
       void update(@NonNull byte[] keyBytes, @NonNull T value, @NonNull MessageDigest messageDigest);
    }

    public static final Updater<Object> EMPTY_UPDATER = new Updater<Object>() {
        @Override public void update(@NonNull byte[] keyBytes, @NonNull Object value, @NonNull MessageDigest messageDigest) {}
    };

    public final String key;
    @Nullable public final T value;
    public final Updater<T> updater;
    /**
     * volatile so a filled value is seen by other threads; racing writers store arrays with equal
     * content.
     */
    public volatile byte[] keyBytes;

    public Option(@NonNull String id, @Nullable T value, @NonNull Updater<T> updater) {
        // TextUtils.isEmpty covers both null and "", and equality and hashing depend on the key.
        if (TextUtils.isEmpty(id)) throw new IllegalArgumentException("Must not be null or empty");

        this.key = id;
        this.value = value;
        this.updater = updater;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof Option) return this.key.equals(((Option) o).key);
        return false;
    }

    @Override
    public final int hashCode() {return this.key.hashCode();}

    @Override
    public final String toString() {return "Option{key='" + this.key + '\'' + '}';}
}
