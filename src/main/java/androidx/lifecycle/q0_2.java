package androidx.lifecycle;

import androidx.annotation.Nullable;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashSet;

public abstract class q0_2 {
    @Nullable
    public final HashMap a_5 = new HashMap<>();
    @Nullable
    public final LinkedHashSet b = new LinkedHashSet<>();
    public volatile boolean c = false;

    public static void b(Object value) {
        // Only Closeable values are closed; an IOException is wrapped in a RuntimeException.
        if (value instanceof Closeable) {
            try {
                ((Closeable) value).close();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public void c() {
    }

    // Stores the value under the key unless one is already there, and returns the stored value;
    // it is closed at once if this object has already been cleared.
    public final Object d(Object value, String key) {
        Object stored;
        // The lookup and the put share one lock, so concurrent callers with the same key all get
        // the first stored value.
        synchronized (this.a_5) {
            stored = this.a_5.get(key);
            if (stored == null) {
                this.a_5.put(key, value);
            }
        }

        if (stored == null) {
            stored = value;
        }

        // c is volatile, so a clear done on another thread is seen here. A value stored after
        // clearing is closed but still returned.
        if (this.c) {
            b(stored);
        }

        return stored;
    }
}
