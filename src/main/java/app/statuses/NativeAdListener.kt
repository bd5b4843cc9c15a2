/*
 * Reports the outcome of one native ad load back into StatusRepository. On load it publishes the
 * ad captured in the shared Ref and clears adLoadFailed. On failure it publishes null and sets
 * that flag. Each outcome, and each impression, is also logged through StatusUtils as a first-time
 * event.
 */
package app.statuses

import android.content.Context
import android.util.Log
import app.dialog.AppConstants
import app.dialog.StatusUtils
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import kotlin.jvm.internal.Ref

class NativeAdListener(
    private val repository: StatusRepository,
    private val nativeAdResult: Ref.ObjectRef<NativeAd?>,
    private val context: Context
) : AdListener() {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        StatusUtils.logFirstTimeEvent(
            repository.context,
            AppConstants.failedEvent,
            AppConstants.failedEvent
        )
        // Posting null lets observers drop any earlier ad; this LiveData value setter must run on
        // the main thread.
        repository.nativeAdLiveData.value = null
        repository.adLoadFailed = true
        Log.d(
            "StatusSaverInfo",
            "Native ad failed Language :" +
                    """domain: ${loadAdError.domain}, code: ${loadAdError.code}, message: ${loadAdError.message}""""
        )
    }

    override fun onAdImpression() {
        super.onAdImpression()
        StatusUtils.logAdImpression(context, "Language Native ")
        StatusUtils.logFirstTimeEvent(
            repository.context,
            AppConstants.impressionEvent,
            AppConstants.impressionEvent
        )
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        repository.adLoadFailed = false
        // Reads the ad that the loader's forNativeAd callback stored in the shared Ref.
        repository.nativeAdLiveData.value = nativeAdResult.element
        StatusUtils.noOpContextLog(context, "Language Native Ad Loaded")

        StatusUtils.logFirstTimeEvent(
            repository.context,
            AppConstants.loadedEvent,
            AppConstants.loadedEvent
        )
    }
}
