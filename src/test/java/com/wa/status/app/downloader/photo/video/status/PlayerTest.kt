/*
 * Exercises PlayerScreen as it opens from an ACTION_VIEW intent: loading the given video, seeking,
 * sharing, locking the controls, the interstitial shown on back, play/pause, and swipe gestures.
 * The @Before method copies a bundled clip into the app's files and clears the static player ad,
 * and each test then calls open to build the activity. Scrubs are made by calling the time bar's
 * own listeners, reached by reflection. Because the host cannot decode video, the playback and
 * gesture tests swap the clip for a generated WAV file and use run to give the player's thread
 * real time.
 */
package com.wa.status.app.downloader.photo.video.status

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.TimeBar
import com.wa.status.app.downloader.photo.video.status.view.PlayerScreen
import com.wa.status.app.downloader.photo.video.status.view.MainActivity
import ads.banner.InterstitialAdManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration

/** The player, opened by another app's VIEW intent for a video file. */
@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var video: Uri

    @Before
    fun storeInstallAndAVideo() {
        // The installer is recorded before any screen is built; the call is deprecated, which is
        // why the warning is suppressed.
        @Suppress("DEPRECATION")
        app.packageManager.setInstallerPackageName(app.packageName, "com.android.vending")
        val file = File(app.filesDir, "clip.mp4")
        // The clip comes from the test resources; !! fails the setup at once if it is missing, and
        // use closes both streams.
        javaClass.getResourceAsStream("/clip.mp4")!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        video = Uri.fromFile(file)
        // playerAd is static, so it is cleared here so that an ad from an earlier test cannot
        // satisfy the back-press test.
        InterstitialAdManager.playerAd = null
    }

    private lateinit var controller: ActivityController<PlayerScreen>

    private fun open(): PlayerScreen {
        // controller is kept so that a test can send the open screen a new intent; the 500 ms of
        // looper time let the player's posted setup run.
        controller = Robolectric.buildActivity(PlayerScreen::class.java, Intent(Intent.ACTION_VIEW).setDataAndType(video, "video/mp4")).setup()
        val screen = controller.get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        return screen
    }

    /** The scrub listeners on the player's time bar. */
    private fun scrubListeners(screen: PlayerScreen) = screen.findViewById<DefaultTimeBar>(R.id.exo_progress).let {
        (DefaultTimeBar::class.java.getDeclaredField("listeners").apply { isAccessible = true }.get(it) as Collection<*>)
            .filterIsInstance(TimeBar.OnScrubListener::class.java)
    }

    /** The time bar reports a scrub to the player's listeners as a drag to position would. */
    private fun scrubTo(screen: PlayerScreen, position: Long) {
        val timeBar = screen.findViewById<DefaultTimeBar>(R.id.exo_progress)
        // Each listener gets the full start, move and stop sequence, with the stop not canceled,
        // so that the listener applies the seek to position.
        scrubListeners(screen).forEach { it.onScrubStart(timeBar, 0); it.onScrubMove(timeBar, position); it.onScrubStop(timeBar, position, false) }
    }

    @Test
    fun opensTheHandedVideoSeeksAndSharesIt() {
        val screen = open()
        val player = screen.exoPlayer!!
        assertEquals(video.toString(), player.currentMediaItem!!.localConfiguration!!.uri.toString())

        scrubTo(screen, 1_000)
        // The position is read right after the scrub with no idle, so the seek has been applied by
        // the time the listeners return.
        assertEquals(1_000, player.currentPosition)
        // Another video handed to the open player leaves the time bar with the same listeners.
        val scrubListeners = scrubListeners(screen).size
        // newIntent runs the screen's onNewIntent; an unchanged listener count shows that handling
        // the second video adds no duplicate scrub listeners.
        controller.newIntent(Intent(Intent.ACTION_VIEW).setDataAndType(video, "video/mp4"))
        assertEquals(scrubListeners, scrubListeners(screen).size)

        screen.findViewById<android.view.View>(R.id.shareBtn).performClick()
        val share = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // The chooser wraps the share intent in EXTRA_INTENT, and the inner intent's EXTRA_STREAM
        // must be the same Uri that was opened.
        assertEquals(video, share.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
    }

    @Test
    fun lockHidesTheControlsAndIgnoresTouches() {
        val screen = open()
        screen.binding.lockButton.performClick()
        // With the lock on, the controller is turned off, so the touch at (10, 10) that follows
        // cannot make it visible.
        assertFalse(screen.binding.playerView.useController)
        val down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0)
        screen.binding.playerView.dispatchTouchEvent(down)
        assertFalse(screen.binding.playerView.isControllerVisible)
        // Only the video and the lock button are left; a second tap brings the rows back.
        assertFalse(screen.binding.topView.isShown || screen.binding.bottomView.isShown)
        assertTrue(screen.binding.lockButton.isShown)
        screen.binding.lockButton.performClick()
        assertTrue(screen.binding.topView.isShown && screen.binding.bottomView.isShown)
    }

    @Test
    fun backFromARootPlayerShowsItsInterstitialThenOpensTheMainScreen() {
        // These remote values are set before open so that the root player's settings fetch reads
        // them; the test sets them back to empty at its end.
        FirebaseRemoteConfig.setRemoteValue("Recovery_release", "0")
        setAdsConfig(true)
        val screen = open()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // The root player fetched the remote settings, which asked for its interstitial.
        val ad = InterstitialAdManager.playerAd!!
        @Suppress("DEPRECATION")
        screen.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The back press attached a content callback to the ad, and the main screen starts only
        // after that.
        assertNotNull(ad.fullScreenContentCallback)
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // The IntentFrom extra tells MainActivity that it was opened from the player.
        assertEquals("Player", next.getStringExtra("IntentFrom"))
        assertTrue(screen.isFinishing)
        FirebaseRemoteConfig.setRemoteValue("Recovery_release", "")
        FirebaseRemoteConfig.setRemoteValue("ads_config", "")
    }

    /** Half a second of real time for the player's own thread, with the main looper kept going. */
    private fun run() = repeat(10) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }

    /** The host has no video decoder, so a clip is seconds of silent PCM in a WAV file. */
    private fun wavClip(seconds: Int): Uri {
        // 8000 samples per second at 16-bit mono is 16,000 bytes a second; for 10 seconds pcm
        // holds 160,000 zero bytes, which is silence.
        val rate = 8000
        val pcm = ByteArray(rate * 2 * seconds)
        val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN).apply {
            // The RIFF size counts everything after its own 8 bytes: the 36 remaining header bytes
            // plus the data, which is 160,036 for a 10-second clip.
            put("RIFF".toByteArray()); putInt(36 + pcm.size); put("WAVE".toByteArray())
            // This is the 16-byte fmt chunk: format 1 (PCM), 1 channel, the sample rate, the byte
            // rate (rate × 2), a block align of 2 and 16 bits per sample.
            put("fmt ".toByteArray()); putInt(16); putShort(1); putShort(1); putInt(rate); putInt(rate * 2); putShort(2); putShort(16)
            put("data".toByteArray()); putInt(pcm.size)
        }.array()
        return Uri.fromFile(File(app.filesDir, "clip$seconds.wav").apply { writeBytes(header + pcm) })
    }

    @Test
    fun theControlsPlayAndPauseAClipThePlayerCanDecode() {
        video = wavClip(10)
        val screen = open()
        val player = screen.exoPlayer!!
        // About a second of real and looper time lets playback start before the first check.
        repeat(2) { run() }
        assertTrue(player.isPlaying)
        val playPause = screen.findViewById<android.view.View>(R.id.control_play_pau)
        playPause.performClick()
        run()
        assertFalse(player.isPlaying)
        playPause.performClick()
        run()
        assertTrue(player.isPlaying)
    }

    @Test
    fun swipesSeekOverAMinuteAndMoveTheVolumeByTheirLength() {
        video = wavClip(100)
        val screen = open()
        repeat(2) { run() }
        // Paused, and taken back to the start on the time bar.
        screen.findViewById<android.view.View>(R.id.control_play_pau).performClick()
        scrubTo(screen, 0)
        run()

        // A small upward swipe on the right half moves the volume by as little.
        val view = screen.binding.playerView
        val audio = app.getSystemService(android.media.AudioManager::class.java)
        val volume = audio.getStreamVolume(android.media.AudioManager.STREAM_MUSIC)
        // A point at 0.75 of the width is on the right half, where a vertical swipe changes the
        // volume.
        val right = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, view.width * 0.75f, view.height / 2f, 0)
        screen.onDown(right)
        // The screen's gesture callbacks are called directly; a distanceY of 2 is an upward move
        // of 2 pixels, too small for a whole volume step, so the volume stays as it was.
        screen.onScroll(right, MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, view.width * 0.75f, view.height / 2f - 2, 0), 0f, 2f)
        assertEquals(volume, audio.getStreamVolume(android.media.AudioManager.STREAM_MUSIC))

        // A swipe across the width seeks over a minute forward, shown in minutes and seconds.
        val left = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, view.height / 2f, 0)
        screen.onDown(left)
        // The swipe runs from x = 0 to the full width; distanceX is negative because onScroll
        // reports the previous position minus the current one.
        screen.onScroll(left, MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, view.width.toFloat(), view.height / 2f, 0), -view.width.toFloat(), 0f)
        // The pattern accepts "[+01:ss]" with two-digit seconds, so a forward seek of 60 to 119
        // seconds; the 100-second clip leaves room for it.
        assertTrue(screen.binding.appVideoFastForward.text.matches(Regex("""\[\+01:[0-5]\d]""")))
    }
}
