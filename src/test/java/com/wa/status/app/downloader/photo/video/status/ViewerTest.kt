/*
 * Exercises ViewStatusActivity under Robolectric with three JPEG statuses written into the
 * WhatsApp statuses folder on external storage. Their modified times are one minute apart, with
 * a.jpg oldest, so the app lists them as c, b, a and the thumbnail at position 1 is b.jpg.
 * openViewerOnTheSecond goes through the main screen. It records the interstitial
 * InterstitialAdManager holds before the tap and passes on any banner settings a test chose. Then
 * it taps position 1 and builds the viewer from the intent the main screen started. The tests
 * check paging, saving, sharing and reposting of the shown file, and which ads a free or a premium
 * user gets.
 */
package com.wa.status.app.downloader.photo.video.status

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import com.wa.status.app.downloader.photo.video.status.view.FragmentImages
import com.wa.status.app.downloader.photo.video.status.view.ViewStatusActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import ads.banner.InterstitialAdManager
import com.google.android.gms.ads.nativead.NativeAdView
import com.wa.status.app.downloader.photo.video.status.helpers.NativeBannerRemote
import com.google.android.gms.ads.interstitial.InterstitialAd
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** The status viewer, opened from the Images tab on its second image. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ViewerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val statuses = File(Environment.getExternalStorageDirectory(), "Android/media/com.whatsapp/WhatsApp/Media/.Statuses")
    /**
     * This is the first modified time, in epoch milliseconds; each file adds 60_000 (one minute):
     * a 1_700_000_000_000, b 1_700_000_060_000, c 1_700_000_120_000. JUnit builds a new instance
     * per test, so every test starts from this value.
     */
    private var clock = 1_700_000_000_000L

    /**
     * Holds what InterstitialAdManager.onClickAd pointed to after the list loaded and before the
     * tap. It stays null when the manager held nothing.
     */
    private var tapAd: InterstitialAd? = null
    /**
     * Stays null unless a test sets it before opening the viewer; it is handed to the main
     * screen's utilsRepo just before the tap.
     */
    private var bannerSettings: NativeBannerRemote? = null

    @Before
    fun threeImages() {
        // onClickAd is static, so it is cleared here to keep an earlier test's ad out of tapAd.
        InterstitialAdManager.onClickAd = null
        installWhatsAppWithStorage(app)
        statuses.mkdirs()
        for (name in listOf("a.jpg", "b.jpg", "c.jpg")) {
            writeJpeg(File(statuses, name))
            File(statuses, name).setLastModified(clock)
            clock += 60_000
        }
    }

    /** From the main screen: grant the folder, wait for the list, tap the second image. */
    private fun openViewerOnTheSecond(): ViewStatusActivity {
        val main = openMainAndGrantStatusFolder().get()
        val images = main.page(FragmentImages::class.java)
        // The tap below needs all three files listed.
        waitFor { images.mediaSelection?.itemCount == 3 }
        // nextStartedActivity pops one intent per call, so the loop empties the queue and the wait
        // below can match only what the tap starts.
        while (shadowOf(main).nextStartedActivity != null) { /* the picker's overlay */ }
        // Captured before the tap, so tests can compare it with what the manager holds afterwards.
        tapAd = InterstitialAdManager.onClickAd
        main.utilsRepo.bannerRemoteConfig = bannerSettings
        // Adapter position 1 is b.jpg, the second newest.
        images.getBinding().itemsList.findViewHolderForAdapterPosition(1)!!.itemView
            .findViewById<View>(R.id.statusThumbnail).performClick()
        // peek leaves the intent queued for the build below.
        waitFor { shadowOf(main).peekNextStartedActivity()?.component?.className == ViewStatusActivity::class.java.name }
        val viewer = Robolectric.buildActivity(ViewStatusActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // One second of looper time lets tasks the viewer posted during setup run before the tests
        // inspect it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return viewer
    }

    @Test
    fun opensOnTheTappedStatusAndPagesThroughThem() {
        val viewer = openViewerOnTheSecond()
        // Newest first: c.jpg has the latest modified time.
        assertEquals(listOf("c.jpg", "b.jpg", "a.jpg"), viewer.statusItems!!.map { it.name })
        assertEquals(1, viewer.binding.vpstatusShow.currentItem)
        viewer.binding.btnNextMove.performClick()
        // Two seconds of looper time let any work posted or delayed by the click run before the
        // position is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(2, viewer.binding.vpstatusShow.currentItem)
        viewer.binding.btnPreviousMove.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(1, viewer.binding.vpstatusShow.currentItem)
    }

    @Test
    fun saveWritesTheShownFileThenSaysAlreadySaved() {
        val viewer = openViewerOnTheSecond()
        viewer.binding.savedimage.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.status_saved) }
        // The saved copy keeps the shown file's name, b.jpg.
        assertTrue(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "StatusSaver/Wa Saved Statuses/b.jpg").exists())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // A second save of the same file must be refused with the already saved message.
        viewer.binding.savedimage.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.already_saved) }
        assertEquals(app.getString(R.string.already_saved), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun shareAndRepostHandOnTheShownFile() {
        val viewer = openViewerOnTheSecond()
        viewer.binding.sharePost.performClick()
        // Started intents are popped in order, so this is the share chooser and the next pop is
        // the repost.
        val share = shadowOf(viewer).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        val shared = share.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(viewer.statusItems!![1].uri, shared.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
        viewer.binding.repostPost.performClick()
        val repost = shadowOf(viewer).nextStartedActivity
        // The repost may start a chooser or the WhatsApp intent itself; without a wrapped
        // EXTRA_INTENT, the started intent is checked directly.
        val reposted = repost.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java) ?: repost
        assertEquals("com.whatsapp", reposted.`package`)
        assertEquals(viewer.statusItems!![1].uri, reposted.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
    }

    @Test
    fun aTapShowsTheLoadedInterstitialBeforeTheViewerAndItsNativeBanner() {
        val viewer = openViewerOnTheSecond()
        // The test takes two facts as signs that the tap used the ad held before it and moved on:
        // that ad has a full screen content callback, and onClickAd now holds a different object.
        assertNotNull(tapAd!!.fullScreenContentCallback)
        assertNotSame(tapAd, InterstitialAdManager.onClickAd)
        // The one child is the viewer's native banner.
        assertEquals(1, viewer.binding.adFrameMedia.childCount)
    }

    @Test
    fun aPremiumUserGetsTheViewerWithNoInterstitialOrBanner() {
        // Set before the main screen opens; the test then expects no captured interstitial and a
        // hidden banner frame.
        makePremium(app)
        val viewer = openViewerOnTheSecond()
        assertNull(tapAd)
        assertEquals(View.GONE, viewer.binding.adFrameMedia.visibility)
    }

    @Test
    fun withTheRemoteBannerSettingsTheViewersBannerRefreshesOnItsTimer() {
        // A default NativeBannerRemote, set here so that openViewerOnTheSecond hands it to the
        // main screen before the tap.
        bannerSettings = NativeBannerRemote()
        val viewer = openViewerOnTheSecond()
        val first = viewer.binding.adFrameMedia.getChildAt(0)
        assertTrue(first is NativeAdView)
        // The settings' refresh time is 8 s.
        repeat(12) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        // The loop gives 12 s of looper time, past the 8 s refresh, with a 20 ms real pause per
        // step because idleFor moves only the main looper's clock. The frame must still hold
        // exactly one view, but not the first one.
        assertEquals(1, viewer.binding.adFrameMedia.childCount)
        assertNotSame(first, viewer.binding.adFrameMedia.getChildAt(0))
    }
}
