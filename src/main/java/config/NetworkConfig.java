/*
 * Keeps process-wide network settings in static fields, and creates one shared cache object lazily
 * on first request.
 */
package config;

import android.content.Context;

import com.bytedance.sdk.component.NOt.ZRu.ZH;

import java.util.concurrent.TimeUnit;

public final class NetworkConfig {
    public static int version = 1;
    public static Context appContext;
    public static ZH cache;
    public static boolean initialized;
    public static String cacheName;

    public static ZH getCache() {
        ZH cacheInstance = cache;

        // Built on the first call under the name "v_config" with three 10000 ms settings, then
        // stored and returned unchanged by later calls.
        if (cacheInstance == null) {
            ZH.ZRu builder = new ZH.ZRu("v_config");
            TimeUnit unit = TimeUnit.MILLISECONDS;

            ZH newCache = builder.ZRu(10000L, unit).NOt(10000L, unit).mZ(10000L, unit).ZRu();
            cache = newCache;

            cacheInstance = newCache;
        }

        return cacheInstance;
    }
}
