/*
 * Checks the Images and Videos tabs of the main screen under Robolectric over five files written
 * into the statuses folder. It covers listing order, pull-to-refresh, multi-select download with
 * its toasts, the link to the Saved tab, the empty state and the home native ad. @Before makes the
 * folder and writes a.jpg, b.jpg, c.jpg, v1.mp4 and v2.mp4 through make, giving each a
 * modification time one minute later than the last. Each test opens the main activity with the
 * folder granted, finds the tab's fragment and waits for the expected item count before touching
 * views. The ad tests clear AdConfig.nativeAd first; the last one also runs the splash with the
 * remote ad settings off and then on.
 */
package com.wa.status.app.downloader.photo.video.status

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import android.os.Environment
import android.os.Looper
import com.wa.status.app.downloader.photo.video.status.view.FragmentImages
import com.wa.status.app.downloader.photo.video.status.view.FragmentSaved
import com.wa.status.app.downloader.photo.video.status.view.FragmentVideos
import com.wa.status.app.downloader.photo.video.status.view.MainActivity
import com.wa.status.app.downloader.photo.video.status.view.MainFragment
import com.wa.status.app.downloader.photo.video.status.view.SplashActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.android.gms.ads.nativead.NativeAdView
import config.AdConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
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

/** The Images and Videos tabs over a status folder made on the host's storage. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StatusTabsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val statuses = File(Environment.getExternalStorageDirectory(), "Android/media/com.whatsapp/WhatsApp/Media/.Statuses")
    private var clock = 1_700_000_000_000L

    @Before
    fun folderAndApp() {
        installWhatsAppWithStorage(app)
        statuses.mkdirs()
        listOf("a.jpg", "b.jpg", "c.jpg", "v1.mp4", "v2.mp4").forEach(::make)
    }

    /** A small real JPEG (or video bytes) with a modification time one minute after the last. */
    private fun make(name: String) = File(statuses, name).apply {
        // Videos get 64 bytes counting 0 to 63; only the .jpg files need to decode.
        if (name.endsWith(".jpg")) writeJpeg(this) else writeBytes(ByteArray(64) { it.toByte() })
        // The modification time is set after writing, because writing would move it.
        setLastModified(clock)
    }.also { clock += 60_000 }

    /** A pull to refresh, as the layout reports a finished pull gesture to its listener. */
    private fun pull(layout: SwipeRefreshLayout) =
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()

    @Test
    fun bothTabsListTheirStatusesNewestFirstAfterAccessIsGranted() {
        val main = openMainAndGrantStatusFolder().get()
        val images = main.page(FragmentImages::class.java)
        val videos = main.page(FragmentVideos::class.java)
        waitFor { images.mediaSelection?.itemCount == 3 && videos.adapter?.itemCount == 2 }
        // c.jpg was written last of the images and v2.mp4 last of the videos, so each leads its
        // list.
        assertEquals(listOf("c.jpg", "b.jpg", "a.jpg"), images.mediaSelection!!.statusItems.map { it.name })
        assertEquals(listOf("v2.mp4", "v1.mp4"), videos.adapter!!.items.map { it.name })
        // With the folder granted, the access button asks for it no more.
        while (shadowOf(main).nextStartedActivityForResult != null) { /* earlier requests */ }
        // The queue was drained first, so any request this click made would be the next one read;
        // none is.
        videos.binding.primaryContainer.performClick()
        assertNull(shadowOf(main).nextStartedActivityForResult)
    }

    @Test
    fun refreshPicksUpAStatusAddedLater() {
        val main = openMainAndGrantStatusFolder().get()
        val images = main.page(FragmentImages::class.java)
        waitFor { images.mediaSelection?.itemCount == 3 }
        // d.jpg gets the next clock value, one minute after v2.mp4, so it becomes the newest image
        // and goes first.
        make("d.jpg")
        // pull calls the refresh listener directly, since no touch gesture is made.
        pull(images.getBinding().swipeRefreshSecondary)
        waitFor { images.mediaSelection?.statusItems?.size == 4 }
        assertEquals("d.jpg", images.mediaSelection!!.statusItems.first().name)
    }

    /** Selects the list's first item (a long press), checks the others given, and downloads. */
    private fun selectAndDownload(main: MainActivity, list: RecyclerView, vararg more: Int): String {
        // A long press puts position 0 into the selection; each further position is added through
        // its check box.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.statusThumbnail).performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        for (position in more) list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.rlCheck).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Reset so that the toast read afterwards is the one this download shows.
        ShadowToast.reset()
        main.binding.actionDownload.performClick()
        val answers = setOf(app.getString(R.string.status_saved), app.getString(R.string.already_saved))
        // Either answer ends the wait, and the caller asserts which one came.
        waitFor { ShadowToast.getTextOfLatestToast() in answers }
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun downloadSavesTheTwoSelectedAndThenSaysAlreadySaved() {
        val main = openMainAndGrantStatusFolder().get()
        val images = main.page(FragmentImages::class.java)
        waitFor { images.mediaSelection?.itemCount == 3 }
        // Position 0 is c.jpg and position 1 is b.jpg, so those two are copied into the Saved
        // folder.
        assertEquals(app.getString(R.string.status_saved), selectAndDownload(main, images.getBinding().itemsList, 1))
        val saved = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "StatusSaver/Wa Saved Statuses")
        assertEquals(setOf("c.jpg", "b.jpg"), saved.list()!!.toSet())

        // Two seconds of idle let the first download's main-thread work finish before the items
        // are selected again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(app.getString(R.string.already_saved), selectAndDownload(main, images.getBinding().itemsList, 1))
        // The second download copies nothing new.
        assertEquals(2, saved.list()!!.size)
    }

    @Test
    fun aSavedVideoIsOnTheSavedTabAtOnceAndASecondSaveSaysAlreadySaved() {
        val main = openMainAndGrantStatusFolder().get()
        val videos = main.page(FragmentVideos::class.java)
        waitFor { videos.adapter?.itemCount == 2 }
        // Tab 1 is the Videos tab, where position 0 is v2.mp4, the newer video.
        MainFragment.getBinding().appBarMain.tabs.getTabAt(1)!!.select()
        assertEquals(app.getString(R.string.status_saved), selectAndDownload(main, videos.binding.itemsList))
        val saved = main.page(FragmentSaved::class.java)
        // The Saved tab lists the new copy without a refresh.
        waitFor { saved.adapter?.items?.any { it.name == "v2.mp4" } == true }
        assertEquals(listOf("v2.mp4"), saved.adapter?.items?.map { it.name })

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(app.getString(R.string.already_saved), selectAndDownload(main, videos.binding.itemsList))
    }

    @Test
    fun anEmptyFolderShowsTheEmptyState() {
        // The five @Before files are deleted before the activity opens, so the first load finds
        // nothing.
        statuses.listFiles()!!.forEach { it.delete() }
        val main = openMainAndGrantStatusFolder().get()
        val images = main.page(FragmentImages::class.java)
        waitFor { images.getBinding().secondaryContainer.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, images.getBinding().secondaryContainer.visibility)
    }

    /**
     * The ad container of the first MainFragment; the !! fails the test if the fragment has none.
     */
    private val MainActivity.homeAdFrame
        get() = supportFragmentManager.fragments.filterIsInstance<MainFragment>().first().adContainer!!

    @Test
    fun theHomeNativeAdFillsItsFrameOnceStatusesList() {
        // AdConfig.nativeAd is cleared first, so a native ad left by an earlier test is not the
        // one checked in the frame.
        AdConfig.nativeAd = null
        val main = openMainAndGrantStatusFolder().get()
        waitFor { main.homeAdFrame.childCount == 1 }
        // Once the statuses have listed, the frame holds exactly one child, and that child is a
        // NativeAdView.
        assertTrue(main.homeAdFrame.getChildAt(0) is NativeAdView)
    }

    @Test
    fun aPayingUserGetsNoHomeAdRequestAndNoSkeleton() {
        AdConfig.nativeAd = null
        // After makePremium, the home page still lists its statuses but starts no ad load.
        makePremium(app)
        val paid = openMainAndGrantStatusFolder().get()
        waitFor { paid.page(FragmentImages::class.java).mediaSelection?.itemCount == 3 }
        val home = paid.supportFragmentManager.fragments.filterIsInstance<MainFragment>().first()
        assertFalse(home.homeAdLoading)
        assertEquals(0, paid.homeAdFrame.childCount)
        // The ad placeholder stays hidden, and the frame stays empty.
        assertNotEquals(View.VISIBLE, home.shimmerBinding!!.adShimmerContainer.visibility)
    }

    @Test
    fun withEveryPlacementOffTheHomePageRequestsNoAdAndWithThemOnItDoes() {
        AdConfig.nativeAd = null
        // The splash continues only for this installer, so it is set before launchWith runs the
        // splash.
        @Suppress("DEPRECATION") app.packageManager.setInstallerPackageName(app.packageName, "com.android.vending")
        // Runs the splash past its countdown with every placement off or on. Recovery_release is
        // set to "0" before the ad settings each time.
        fun launchWith(show: Boolean) {
            FirebaseRemoteConfig.setRemoteValue("Recovery_release", "0")
            setAdsConfig(show)
            Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        }
        // The off launch leaves AdConfig's placements off for the main screen opened next.
        launchWith(false)
        val off = openMainAndGrantStatusFolder().get()
        waitFor { off.page(FragmentImages::class.java).mediaSelection?.itemCount == 3 }
        assertFalse(off.supportFragmentManager.fragments.filterIsInstance<MainFragment>().first().homeAdLoading)
        assertEquals(0, off.homeAdFrame.childCount)
        // The on launch turns the placements back on, and a newly built MainActivity then fills
        // its frame with one NativeAdView.
        launchWith(true)
        val on = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { on.homeAdFrame.childCount == 1 }
        assertTrue(on.homeAdFrame.getChildAt(0) is NativeAdView)
        // The remote values are cleared so that later tests do not read this test's ad settings.
        FirebaseRemoteConfig.setRemoteValue("Recovery_release", "")
        FirebaseRemoteConfig.setRemoteValue("ads_config", "")
    }
}
