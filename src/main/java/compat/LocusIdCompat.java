/*
 * Wraps a non-empty locus id string and compares instances by that string alone. On API 29 and up,
 * the constructor also passes the id to LocusIdHelper to build a platform LocusId.
 */
package compat;

import android.content.LocusId;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LocusIdCompat {
    public final String id;

    public LocusIdCompat(@NonNull  final String id) {
        // Null and empty ids are both rejected, so id is always non-null after construction.
        if (TextUtils.isEmpty(id)) throw new IllegalArgumentException("id cannot be empty");

        this.id = id;

        if (Build.VERSION.SDK_INT >= 29) {
            LocusIdHelper.newLocusId(this.id);
        }
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        if (this == other) return true;

        if (other == null) return false;

        // Requires the exact class, so equality holds only between two LocusIdCompat instances
        // with equal id strings.
        if (LocusIdCompat.class != other.getClass()) return false;

        LocusIdCompat that = (LocusIdCompat)other;

        if (this.id == null) return that.id == null;

        return this.id.equals(that.id);
    }

    @Override
    public final int hashCode() {
        int result = 1;
        // Example: id "a" gives 31 * 1 + 97 = 128.
        result = 31 * result + (this.id == null ? 0 : this.id.hashCode());
        return result;
    }

    @NonNull
    @Override
    public final String toString() {
        // Prints only the id's length, for example "LocusIdCompat[5_chars]" for a five-character
        // id, so the id text itself is not printed.
        return "LocusIdCompat[" + this.id.length() + "_chars" + "]";
    }

    public static final class LocusIdHelper {
        @NonNull
        public static LocusId newLocusId(@NonNull String id) {
            return new LocusId(id);
        }

        @NonNull
        public static String getId(@NonNull LocusId id) {
            return id.getId();
        }
    }
}
