/*
 * Sets up the process when the app starts. It registers itself as a process lifecycle observer,
 * then starts a background job that creates the shared preferences if needed and initializes
 * Mobile Ads only when consent is stored. It also triggers the messaging topic subscriptions,
 * creates the app-open ad manager and plants a Timber logger. The job is kept in initJob so that
 * an ON_STOP event can cancel it if it is still running. Uncaught failures inside the job go to
 * AdMobErrorHandler.
 */
package com.wa.status.app.downloader.photo.video.status

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.di.BaseApplication
import com.google.android.gms.ads.MobileAds
import com.wa.status.app.downloader.photo.video.status.ads.AppOpenManager
import com.wa.status.app.downloader.photo.video.status.data.services.MessagingService
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber
import app.dialog.AnalyticsLogger
import app.dialog.Prefs

class MyApplication : BaseApplication(), LifecycleEventObserver {

    var appOpenManager: AppOpenManager? = null

    val exceptionHandler = AdMobErrorHandler()
    var initJob: Job? = null

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_STOP -> {
                // Cancellation is cooperative, so a MobileAds call that has already started is not
                // cut off. Setting initJob to null turns any later ON_STOP into a no-op.
                initJob?.cancel()
                initJob = null
            }
            else -> {}
        }
    }

    override fun onCreate() {
        super.onCreate()

        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        initJob = CoroutineScope(Dispatchers.Default + exceptionHandler).launch {
            val context: Context = this@MyApplication
            if (Prefs.statusPrefs == null) {
                // Mode 0 is Context.MODE_PRIVATE. The preferences are created only on the first
                // run through this check.
                Prefs.statusPrefs = context.applicationContext.getSharedPreferences("STATUS_DATA", 0)
            }
            val preferences: SharedPreferences = Prefs.statusPrefs!!
            // Ads are only initialized once the user has given consent
            if (preferences.getBoolean("Consent", false)) {
                MobileAds.initialize(this@MyApplication) { }
            }
        }

        // The value read here is discarded. The line exists only for whatever side effects reading
        // the property has.
        MessagingService.messageCounter
        MessagingService.TopicSubscriber.subscribeToTopics()

        appOpenManager = AppOpenManager(this)

        Timber.plant(AnalyticsLogger(this))
    }

    /**
     * Because this handler is keyed as a CoroutineExceptionHandler, adding it to the launch
     * context sends uncaught exceptions from that coroutine here instead of to the thread's
     * default handler.
     */
    class AdMobErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // This prints to standard output, not through the Timber tree planted in onCreate.
            println("AdMob initialization got $exception")
        }
    }

}
