/*
 * Exercises the main screen's pages, drawer, dialogs, back handling, in-app update and app-open ad
 * under Robolectric, with a fresh MainActivity for each test. The host draws no frames, so the
 * tests advance the main looper by set amounts, step the drawer's slide themselves, and sleep in
 * real time where the app waits on its own timers. Dialogs are read as ShadowDialog's latest
 * dialog and started activities from the shadow's queue, so the order of clicks and checks decides
 * which one a check reads.
 */
package com.wa.status.app.downloader.photo.video.status

import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import androidx.recyclerview.widget.RecyclerView
import app.dialog.Prefs
import androidx.startup.InitializationProvider
import config.AdConfig
import com.wa.status.app.downloader.photo.video.status.view.MainActivity
import com.wa.status.app.downloader.photo.video.status.view.MainFragment
import com.wa.status.app.downloader.photo.video.status.view.SubscriptionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import ads.banner.AppOpenAdCallback
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The main screen, opened as the splash opens it for a returning user. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun freshStatics() {
        // statusPrefs holds cached preferences; clearing it makes each test read preferences from
        // the current application.
        Prefs.statusPrefs = null
    }

    private fun open(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Two seconds of looper time let posted and delayed start-up work run before a test
        // inspects the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        return main
    }

    /** The host draws no frames, so the drawer's slide is stepped by hand. */
    private fun settle(drawer: DrawerLayout) = repeat(40) {
        // Makes 40 steps of 20 ms, 800 ms of looper time in all; each step is followed by
        // computeScroll, which moves the drawer to its next position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        drawer.computeScroll()
    }

    private fun install(packageName: String) =
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { this.packageName = packageName })

    @Test
    fun opensOnTheStatusPageAndAddsRecoveryWhenItsGroupShowsIt() {
        val main = open()
        // A returning user starts with one pager page and three tabs in MainFragment's app bar.
        assertEquals(1, main.binding.viewPager.adapter!!.count)
        assertEquals(3, MainFragment.getBinding().appBarMain.tabs.tabCount)

        // With showRecovery stored, a newly opened screen has two pages.
        Prefs.StatusPrefs.getPrefs(app).edit().putBoolean("showRecovery", true).commit()
        assertEquals(2, open().binding.viewPager.adapter!!.count)
    }

    @Test
    fun drawerOpensFromItsButtonAndBackClosesItFirst() {
        val main = open()
        main.binding.drawerOpen.performClick()
        settle(main.binding.drawerLayout)
        assertTrue(main.binding.drawerLayout.isDrawerOpen(GravityCompat.START))
        // Back while the drawer is open only closes the drawer; the activity keeps running.
        @Suppress("DEPRECATION")
        main.onBackPressed()
        settle(main.binding.drawerLayout)
        assertFalse(main.binding.drawerLayout.isDrawerOpen(GravityCompat.START))
        assertFalse(main.isFinishing)
    }

    @Test
    fun themeDialogStoresTheChoiceAndEachThemePaintsTheBarsInItsOwnColour() {
        val main = open()
        // The bar's background must be a ColorDrawable for its colour to be read; the cast fails
        // otherwise.
        fun barColour() = (main.binding.appbar.background as ColorDrawable).color
        // The light theme's bars carry the white title and selected tab, so they are not white.
        assertEquals(app.getColor(R.color.theme1), barColour())
        main.binding.customDrawer.navHome.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // Dark is only a selection until btnSelect is pressed; the choice is then stored as "10"
        // under key in the Themes preferences.
        dialog.findViewById<View>(R.id.btnDark).performClick()
        dialog.findViewById<View>(R.id.btnSelect).performClick()
        assertEquals("10", app.getSharedPreferences("Themes", 0).getString("key", null))
        // The new bar colour is applied by posted work, so the looper is idled before the colour
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getColor(R.color.theme10), barColour())
    }

    @Test
    fun appChoiceStoresAnInstalledAppAndRefusesAMissingOne() {
        // Only the business package is installed, so choosing it succeeds and choosing the other
        // app later is refused.
        install("com.whatsapp.w4b")
        val main = open()
        main.binding.actionWhatsapp.performClick()
        var dialog: Dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.businessBtn).performClick()
        dialog.findViewById<View>(R.id.btnSelect).performClick()
        assertEquals("WsBusiness", Prefs.StatusPrefs.getPrefs(app).getString("selects", null))

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        main.binding.actionWhatsapp.performClick()
        dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.whatsAppBtn).performClick()
        dialog.findViewById<View>(R.id.btnSelect).performClick()
        // Refusing shows the not-installed toast and leaves the stored WsBusiness value unchanged.
        assertEquals(app.getString(R.string.this_app_has_not_been_installed), ShadowToast.getTextOfLatestToast())
        assertEquals("WsBusiness", Prefs.StatusPrefs.getPrefs(app).getString("selects", null))
    }

    @Test
    fun drawerAndToolbarEntriesOpenWhatTheyName() {
        install("com.whatsapp")
        // A launcher ResolveInfo for com.whatsapp lets a launch intent for that package resolve,
        // which the open-app check at the end relies on.
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.whatsapp"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.whatsapp"; name = "com.whatsapp.Main" } })
        val main = open()
        val drawer = main.binding.customDrawer
        fun latest() = ShadowDialog.getLatestDialog()
        // nextStartedActivity removes the activity it returns, so each check reads the one started
        // by the click just before it.
        fun started() = shadowOf(main).nextStartedActivity

        drawer.navLanguages.performClick()
        assertTrue(latest().findViewById<View>(R.id.rvLanguages) != null)
        drawer.navInfo.performClick()
        assertTrue(latest().findViewById<View>(R.id.dismissInfo) != null)
        drawer.navrateus.performClick()
        assertTrue(latest().findViewById<View>(R.id.ratingSlider) != null)
        drawer.navServiceRestart.performClick()
        assertTrue(latest().isShowing)
        drawer.autosaveRow.performClick()
        // A single tap on the row turns auto-save on both in preferences and on the switch.
        assertTrue(Prefs.StatusPrefs.isAutoSaveStatus(app) && drawer.autosaveSwitchToggle.isChecked)
        drawer.navShare.performClick()
        // Share goes out as a chooser, and the policy entry as a plain view intent.
        assertEquals(Intent.ACTION_CHOOSER, started().action)
        drawer.navPolicy.performClick()
        assertEquals(Intent.ACTION_VIEW, started().action)
        main.binding.actionPremium.performClick()
        assertEquals(SubscriptionActivity::class.java.name, started().component?.className)
        main.binding.actionOpenwatsapp.performClick()
        assertEquals("com.whatsapp", started().component?.packageName)
    }

    @Test
    fun backOnTheFirstTabOffersTheExitSheetOrAsksForTheRatingThenExitsOnASecondPress() {
        val main = open()
        @Suppress("DEPRECATION") main.onBackPressed()
        // An unpaid user whose exit ad has loaded gets the exit sheet with it.
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.adFrameExit) != null)
        ShadowDialog.getLatestDialog().dismiss()

        // Without that ad: the daily rating dialog, and once rated, press twice to exit.
        AdConfig.exitNativeAd = null
        @Suppress("DEPRECATION") main.onBackPressed()
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.ratingbar) != null)
        // Once israte is stored, the rating dialog no longer appears. The first back then only
        // shows the press-again toast and leaves the activity running; the second back finishes
        // it.
        Prefs.StatusPrefs.getPrefs(app).edit().putBoolean("israte", true).commit()
        @Suppress("DEPRECATION") main.onBackPressed()
        assertEquals(app.getString(R.string.press_again_exit), ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        @Suppress("DEPRECATION") main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun languageDialogStoresTheChoiceAndRestartsTheScreenInIt() {
        val main = open()
        main.binding.customDrawer.navLanguages.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val list = dialog.findViewById<RecyclerView>(R.id.rvLanguages)
        shadowOf(Looper.getMainLooper()).idle()
        // Scrolling and idling make the list lay out a holder at position 3; without one,
        // findViewHolderForAdapterPosition returns null.
        list.scrollToPosition(3)
        shadowOf(Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<View>(R.id.container).performClick()
        dialog.findViewById<View>(R.id.btnSelect).performClick()
        // The stored code is the fourth entry of language_code, matching list position 3.
        val code = app.resources.getStringArray(R.array.language_code)[3]
        assertEquals(code, app.getSharedPreferences("LocalePref", 0).getString("Locale.Helper.Selected.Language", null))
        // Storing the language finishes this screen and starts MainActivity again.
        assertTrue(main.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun aDownloadedUpdateAsksToRestartAndRestartInstallsIt() {
        val main = open()
        // The fake is driven through an available update at version code 2, a started flexible
        // flow, the user's acceptance and a finished download, in that order, so it ends up
        // holding a downloaded update.
        val store = FakeAppUpdateManager(app).apply {
            setUpdateAvailable(2, AppUpdateType.FLEXIBLE)
            startUpdateFlowForResult(appUpdateInfo.result, AppUpdateType.FLEXIBLE, main, 1)
            userAcceptsUpdate()
            downloadStarts()
            downloadCompletes()
        }
        // The activity's own manager is replaced by the fake before the restart prompt is shown,
        // so the restart button acts on the fake.
        main.appUpdateManager = store
        main.showUpdateDownloaded()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnRestart).performClick()
        // The fake marks its install splash as visible once completeUpdate is called, which shows
        // that the restart reached the manager.
        assertTrue(store.isInstallSplashScreenVisible)
    }

    @Test
    fun aReturnToTheForegroundShowsTheAppOpenAdButNotToAPremiumUser() {
        // The host runs no manifest providers, so the process lifecycle's provider is set up as the system would.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        // The manager exists only once the application has been created and set up; the !! fails
        // otherwise.
        val manager = (app as MyApplication).appOpenManager!!
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Backgrounds the app and brings it back: stop, two seconds of looper time, then restart
        // and resume. It then runs 20 rounds of 50 ms real sleep plus 100 ms looper time, about 1
        // s real and 2 s looper time, which is beyond the manager's 500 ms wait.
        fun awayAndBack() {
            controller.pause().stop()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            controller.restart().resume()
            // The manager waits 500 ms of real time before it shows or loads.
            repeat(20) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        }
        // After the first return the manager holds a loaded ad.
        awayAndBack()
        val loaded = manager.appOpenAd!!
        awayAndBack()
        // The ad that was shown carries the app's callback, and the manager now holds a different
        // ad, so it loaded a replacement.
        assertTrue(loaded.fullScreenContentCallback is AppOpenAdCallback)
        assertNotSame(loaded, manager.appOpenAd)

        makePremium(app)
        val kept = manager.appOpenAd!!
        awayAndBack()
        // For a premium user the held ad is neither shown nor replaced: it has no callback and the
        // same object stays in the manager.
        assertNull(kept.fullScreenContentCallback)
        assertSame(kept, manager.appOpenAd)
        // The process lifecycle outlives this test: leave it stopped for the next ones.
        controller.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }
}
