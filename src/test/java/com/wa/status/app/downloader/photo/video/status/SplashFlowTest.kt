/*
 * Launches the splash activity under Robolectric with a chosen installer package and chosen stored
 * prefs, then checks which activity it starts once its countdown has run. @Before clears the
 * cached prefs and the remote values so that each test starts like a fresh install. @After turns
 * every ad placement back on through AdConfig.applyConfig. launch idles the main looper past the
 * countdown, and next reads the class name of the activity the splash started, or null if it
 * started none. The language test follows the started intent into Activity_languages and checks
 * what that screen stores.
 */
package com.wa.status.app.downloader.photo.video.status

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dialog.Prefs
import config.AdConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.wa.status.app.downloader.photo.video.status.view.Activity_languages
import com.wa.status.app.downloader.photo.video.status.view.MainActivity
import com.wa.status.app.downloader.photo.video.status.view.SplashActivity
import com.wa.status.app.downloader.photo.video.status.view.SubscriptionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The launch from the splash, behind its installer check, to the screen its rules pick. */
@RunWith(RobolectricTestRunner::class)
class SplashFlowTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, not a val: the prefs object is fetched again after freshStatics clears
     * Prefs.statusPrefs.
     */
    private val prefs get() = Prefs.StatusPrefs.getPrefs(app)

    /** The app caches its prefs and remote values in statics, which outlive each test's app. */
    @Before
    fun freshStatics() {
        Prefs.statusPrefs = null
        AdConfig.appUpdate = 0
        // Empty strings replace any remote values that an earlier test set.
        FirebaseRemoteConfig.setRemoteValue("Recovery_release", "")
        FirebaseRemoteConfig.setRemoteValue("ads_config", "")
    }

    /** A fetch that turned placements off leaves them off in AdConfig; other tests expect them on. */
    @After
    fun placementsOn() {
        AdConfig.homeNative = true; AdConfig.mediaNativeBottom = true; AdConfig.mediaBackpressInterstitial = true
        AdConfig.openAd = true; AdConfig.stickerInterstitial = true; AdConfig.playerIntentInterstitial = true
        AdConfig.mediaBanner = true; AdConfig.exitNative = true; AdConfig.onclickInterstitial = true
        // applyConfig runs only after all nine flags are set, so it sees every one of them on.
        AdConfig.applyConfig()
    }

    /**
     * setInstallerPackageName is deprecated, hence the suppression. The splash's installer check
     * sees what is set here.
     */
    @Suppress("DEPRECATION")
    private fun installFrom(installer: String) = app.packageManager.setInstallerPackageName(app.packageName, installer)

    /** Starts the launcher and lets its 11 s countdown run out; returns the splash. */
    private fun launch(): Activity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        // 15 s of idle is longer than the countdown, so any start the splash makes has already
        // happened before next reads it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        return splash
    }

    /**
     * Pops the next recorded start. Calling it twice on one activity returns a later start or
     * null.
     */
    private fun next(splash: Activity): String? = shadowOf(splash).nextStartedActivity?.component?.className

    @Test
    fun firstLaunchOffersTheSubscription() {
        installFrom("com.android.vending")
        // With no stored prefs, the first launch goes to the subscription offer.
        assertEquals(SubscriptionActivity::class.java.name, next(launch()))
    }

    @Test
    fun laterLaunchOpensTheMainScreen() {
        installFrom("com.android.vending")
        // Setting isPremiumTimeElapsed together with LangFirst "Yes" marks both the offer and the
        // language pick as done.
        prefs.edit().putLong("isPremiumTimeElapsed", System.currentTimeMillis()).putString("LangFirst", "Yes").commit()
        assertEquals(MainActivity::class.java.name, next(launch()))
    }

    @Test
    fun firstRunAfterTheOfferOpensTheLanguageScreenWhosePickIsKept() {
        installFrom("com.android.vending")
        // Only the offer is marked as seen. With LangFirst unset, the splash goes to the language
        // screen.
        prefs.edit().putLong("isPremiumTimeElapsed", System.currentTimeMillis()).commit()
        val toLanguages = shadowOf(launch()).nextStartedActivity
        assertEquals(Activity_languages::class.java.name, toLanguages.component?.className)

        val languages = Robolectric.buildActivity(Activity_languages::class.java, toLanguages).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = languages.findViewById<RecyclerView>(R.id.languagesList)
        // Position 2 may not be bound yet. Scrolling and idling bind its holder, because
        // findViewHolderForAdapterPosition returns null for an unbound position.
        list.scrollToPosition(2)
        shadowOf(Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.container).performClick()
        languages.findViewById<View>(R.id.btnDone).performClick()
        // The expected code is the entry at index 2 of language_code, which matches list position
        // 2.
        val code = app.resources.getStringArray(R.array.language_code)[2]
        assertEquals(code, app.getSharedPreferences("LocalePref", 0).getString("Locale.Helper.Selected.Language", null))
        // Done records LangFirst as "Yes", which is the value that makes
        // laterLaunchOpensTheMainScreen go straight to the main screen.
        assertEquals("Yes", prefs.getString("LangFirst", null))
        assertEquals(MainActivity::class.java.name, next(languages))
    }

    @Test
    fun installFromElsewhereStaysOnTheSplash() {
        installFrom("com.example.sideload")
        val splash = launch()
        // For an installer other than com.android.vending, no activity is started and the splash
        // does not finish itself.
        assertNull(next(splash))
        assertEquals(false, splash.isFinishing)
    }

    @Test
    fun updateValueTwoStartsTheUpdateFlow() {
        installFrom("com.android.vending")
        FirebaseRemoteConfig.setRemoteValue("Recovery_release", "1")
        // With appUpdate = 2 and Recovery_release "1", the splash creates its update manager and
        // stores showRecovery as true.
        setAdsConfig(false, appUpdate = 2)
        val splash = launch() as SplashActivity
        assertNotNull(splash.appUpdateManager)
        assertEquals(true, prefs.getBoolean("showRecovery", false))
    }
}
