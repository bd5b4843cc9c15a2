// Stand-in for the Google Mobile Ads SDK: what initialization reports (no adapters here).
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    Map<String, Object> getAdapterStatusMap();
}
