/*
 * Plays one video or audio URI in a full-screen ExoPlayer activity and turns touch gestures into
 * seeking, volume and brightness changes. onCreate or onNewIntent picks the URI and calls
 * preparePlayer, which rebuilds the player, track selector and loudness enhancer, attaches the
 * view and starts playback. gestureHelper is built with the activity as its listener, so the
 * GestureDetector callbacks here get the gestures fed to it: onDown marks a new gesture, the first
 * onScroll of it fixes direction and screen side, and later events go to the seek overlay,
 * adjustVolume or adjustBrightness. An orientation sensor registered in onResume and removed in
 * onPause requests portrait or landscape while system auto-rotate is on. Pressing back shows a
 * loaded interstitial or, when none is loaded, a rating dialog if none was shown on the current
 * date, before the activity finishes.
 */
package com.wa.status.app.downloader.photo.video.status.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.AudioManager
import android.media.audiofx.LoudnessEnhancer
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.Settings
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

import ads.banner.InterstitialAdManager
import config.AdConfig
import ui.binding.PlayerScreenBinding
import databinding.DialogRateBinding
import logging.AppLogger
import app.statuses.RemoteConfigFetcher
import app.ui.ControllerVisibilityListener
import app.ui.NoOpClickListener
import app.ui.PlayerActivityBase
import app.ui.PlayerClickListener
import app.ui.PlayerControlClickListener
import app.ui.PlayerDelayedRunnable
import app.ui.SeekBarScrubListener
import app.ui.PlayerTouchListener
import app.ui.RatingDialogController
import app.dialog.AppConstants
import app.dialog.FeedbackDialog
import app.dialog.MultiClickListener
import app.dialog.Prefs
import app.dialog.StatusUtils
import app.dialog.getThemeKey

import com.fast.billingclient.billing.BillingProcessorViewModel
import com.github.javiersantos.piracychecker.enums.InstallerID
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SeekParameters
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

import com.wa.status.app.downloader.photo.video.status.R

import kotlin.jvm.internal.Ref

/**
 * Implements the audio focus, gesture and sensor callbacks itself, so the activity instance is the
 * listener handed to AudioManager, GestureDetectorCompat and SensorManager.
 */
class PlayerScreen :
    PlayerActivityBase(),
    AudioManager.OnAudioFocusChangeListener,
    GestureDetector.OnGestureListener, SensorEventListener {
    /**
     * Created in onCreate with this activity as its listener; it is null until then.
     */
    @JvmField var gestureHelper: GestureDetectorCompat? = null
    lateinit var binding: PlayerScreenBinding
    /**
     * playPauseBtn and controllerPlayPauseBtn are kept in step: startPlayback puts the pause icon
     * on both, pausePlayback the play icon on both.
     */
    lateinit var playPauseBtn: ImageButton

    lateinit var controllerPlayPauseBtn: ImageView
    lateinit var prevBtnBlur: ImageButton
    lateinit var nextBtnBlur: ImageButton
    lateinit var fullScreenBtn: ImageButton
    lateinit var orientationBtn: ImageButton
    lateinit var BackBtn: ImageButton
    lateinit var videoTitle: TextView

    /**
     * Read by seekHandler and onResume: while it is true, neither of them resumes playback after a
     * seek or on return to the foreground.
     */
    @JvmField var isPaused: Boolean = false

    /**
     * Set by onDown and cleared by the first onScroll of that gesture, so direction and side are
     * decided once per gesture.
     */
    private var gestureStarted = false

    /**
     * True when the gesture started on the right half of the screen; a vertical swipe there
     * changes volume, on the left half brightness.
     */
    private var seekFromRight = false
    private var isHorizontalScroll = false
    /**
     * Replaced by preparePlayer for each new URI, with the old instance released first; null until
     * the first preparePlayer.
     */
    @JvmField var exoPlayer : ExoPlayer?= null
    /**
     * Position given to seekTo once a player is built. onCreate and onNewIntent set it to 0 before
     * preparing, so the "seekPosition" extra is overwritten whenever a URI is present.
     */
    private var startPosition: Long = 0
    @JvmField var isFullScreen: Boolean = false
    /**
     * Player position at the start of a horizontal swipe; each scroll event computes its target
     * from this value plus the total swipe distance, so offsets do not pile up.
     */
    private var scrollStartPosition: Long = 0L
    /**
     * Reset for each new player so that player's first onVideoSizeChanged is treated as the first.
     */
    private var videoSizeReceived = false
    @JvmField var controllerShown = false
    /**
     * Set on every onPause whatever the playback state; onResume weighs it with isPaused and
     * rateDialogShown to decide whether to resume.
     */
    private var wasPlayingBeforePause: Boolean = false
    
    // Frame synchronization variables
    private var frameScheduled = false
    private val viewModel: BillingProcessorViewModel by viewModels()

    lateinit var utilsRepo: RemoteConfigFetcher

    /**
     * -1 means no seek is waiting; seekHandler applies any value of 0 or more and sets it back to
     * -1.
     */
    @JvmField var pendingSeekPosition: Long = -1L
    /**
     * While true, the next horizontal scroll captures scrollStartPosition and sets this to false.
     */
    @JvmField var isFirstScroll = true
    /**
     * Main-thread handler that runs the delayed black-screen hide; onDestroy removes that runnable
     * through it.
     */
    private var mainHandler: Handler = Handler(Looper.getMainLooper())
    private var pendingRunnable: Runnable? = null
    /** One scrub listener for the time bar, which keeps each listener once however often it is added. */
    private val scrubListener = SeekBarScrubListener(this)
    companion object {
        // Held in the companion, so the AudioManager fetched in onResume is shared by every
        // instance of the activity.
        @SuppressLint("StaticFieldLeak")
        @JvmField var audioManager: AudioManager? = null
        // Recreated by preparePlayer for each new player; reading it before the first
        // preparePlayer throws UninitializedPropertyAccessException.
        lateinit var trackSelector: DefaultTrackSelector
        lateinit var loudnessEnhancer: LoudnessEnhancer

        /** Releases the enhancer of the player before, if one was made. */
        fun releaseLoudnessEnhancer() {
            if (::loudnessEnhancer.isInitialized) loudnessEnhancer.release()
        }
        // Reset to 1 in preparePlayer and in the NowPlaying branch of onCreate, then handed to the
        // player.
        var playbackSpeed: Float = 1f

        // -1 marks a baseline not yet captured; adjustBrightness and adjustVolume read the current
        // value once on first use and measure each slide from it.
        @JvmField var savedBrightness: Float = -1f
        @JvmField var savedVolume: Int = -1
        // Truncates to whole seconds and drops the hour field when it is zero. Example: 75,000 ms
        // gives "01:15" and 3,725,000 ms gives "01:02:05".
        fun formatTime(ms: Long): String {
            val totalSeconds = (ms / 1000).toInt()
            val seconds = totalSeconds % 60
            val minutes = (totalSeconds / 60) % 60
            val hours = totalSeconds / 3600

            return if (hours > 0) {
                String.format("%02d:%02d:%02d", hours, minutes, seconds)
            } else {
                String.format("%02d:%02d", minutes, seconds)
            }
        }
    }

    @JvmField var rateDialogShown = false
    @JvmField var rateDialog: Dialog? = null
    
    
    // Handler that applies a pending seek position
    @JvmField val seekHandler: Handler = object : Handler(Looper.getMainLooper()) {
        // Acts only on message code 3 and only while a seek is pending; after seeking it resets
        // pendingSeekPosition, hides the seek overlay and resumes unless isPaused, so a repeated
        // message does nothing. Any exception is swallowed.
        override fun handleMessage(msg: Message) {
            try {
                if (msg.what == 3) {
                    if (pendingSeekPosition >= 0) {
                        Log.e("onScroll", "onScroll: handleMessage newPosition $pendingSeekPosition ")
                        exoPlayer?.seekTo(pendingSeekPosition)
                        pendingSeekPosition = -1L
                        binding.appVideoFastForwardBox.visibility= View.GONE
                        if(!isPaused){
                            startPlayback()
                        }
                    }

                }


            }catch (_:Exception){}
        }
    }
    /**
     * Treats the URI as audio when it ends in ".mp3", or when it contains "Audio" and does not end
     * in ".mp4", since && binds tighter than ||. Example: ".../Audio/a.m4a" counts as audio,
     * ".../Audio/v.mp4" does not. For audio the black overlay goes at once, the screen is locked
     * to portrait and the fullscreen and orientation buttons are hidden; otherwise those two
     * buttons are shown.
     */
    fun updateAudioControls(url: String) {
        try {
            if (url.endsWith(".mp3") || url.contains("Audio") && !(url.endsWith(".mp4")) ) {
                binding.blackScreen.visibility = View.GONE
                setRequestedOrientationFor(true)
                fullScreenBtn.visibility = View.GONE
                orientationBtn.visibility = View.GONE
            } else {
                fullScreenBtn.visibility = View.VISIBLE
                orientationBtn.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            AppLogger.log("PlayerActivity: checkAudio $e")
        }
    }

    /**
     * Called for each new player so the view follows the current instance; the touch listener is
     * set again each time.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun attachPlayerView(){
        binding.playerView.setPlayer(exoPlayer)
        binding.playerView.setOnTouchListener(PlayerTouchListener(this))
    }
    /**
     * absPos is the signed seek offset in whole seconds and newPosition the target in
     * milliseconds, both computed by onScroll.
     */
    fun updateSeekOverlay(absPos: Int, newPosition: Long) {
        // A zero-second delta leaves the overlay and pendingSeekPosition untouched. The sign is
        // kept and the seconds are printed as minutes and seconds. Example: 5 gives "+00:05", -12
        // gives "-00:12", and 75 gives "+01:15".
        if (absPos != 0) {
            try {
                val display = if (absPos > 0) {
                    "+${formatTime(absPos * 1000L)}"
                } else {
                    "-${formatTime(-absPos * 1000L)}"
                }
                if (binding.appVideoFastForwardBox.visibility == View.GONE) {
                    binding.appVideoFastForwardBox.visibility = View.VISIBLE
                }
                // onScroll already stored the exact target; this replaces it with the whole-second
                // value, so seekHandler lands on the time the overlay shows.
                pendingSeekPosition = newPosition
                binding.appVideoFastForward.text = "[$display]"
                binding.appVideoFastForwardTarget.text = formatTime(pendingSeekPosition)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun resetSeekPosition(isFirstRun:Boolean){
        try {
            startPosition = 0
        } catch (e: Exception) {
            AppLogger.log("PlayerActivity: nextPrevVideo $e")
        }
    }
    /**
     * xFraction is the vertical swipe as a share of half the view height, positive upward. The
     * target is the baseline plus xFraction, clamped to 0.01..1. Example: baseline 0.5 and
     * xFraction 0.3 give 0.8, shown as "80%"; the lower bound 0.01 is shown as "0%".
     */
    fun adjustBrightness(xFraction: Float) {
        try {
            // A window brightness of -1 means the window follows the system setting; with no value
            // to start from, the baseline becomes 0.5.
            if (savedBrightness < 0) {
                savedBrightness = window.attributes.screenBrightness
                if (savedBrightness <= 0) savedBrightness = 0.5f
                else if (savedBrightness < 0.01f) savedBrightness = 0.01f
            }

            binding.llBrightness.visibility = View.VISIBLE

            val layoutParams = window.attributes
            // The window's layout params are edited here and assigned back at the end; the
            // brightness changes only when window.attributes is set.
            layoutParams.screenBrightness = savedBrightness + xFraction
            if (layoutParams.screenBrightness > 1.0f) {
                layoutParams.screenBrightness = 1.0f
            } else if (layoutParams.screenBrightness < 0.01f) {
                layoutParams.screenBrightness = 0.01f
            }


            // 0.01 truncates to 1 percent, the floor of the clamp, so both the label and the
            // progress bar show it as 0.
            if (((layoutParams.screenBrightness * 100).toInt()).toString() == "1") {
                binding.brightnessIcon.text = "0%"
            } else {
                binding.brightnessIcon.text =
                    ((layoutParams.screenBrightness * 100).toInt()).toString() + "%"
            }

            if (((layoutParams.screenBrightness * 100).toInt()).toString() == "1") {
                binding.progressBrightness.progress = 0
            } else {
                binding.progressBrightness.progress =
                    ((layoutParams.screenBrightness * 100).toInt())
            }




            window.attributes = layoutParams
        } catch (e: Exception) {
            AppLogger.log("PlayerActivity: onBrightnessSlide $e")
        }
    }

    /**
     * Same scale as adjustBrightness, but over the music stream's index range. Example: max 15,
     * baseline 5 and xFraction 0.4 give 5 + 6 = 11, written as index 11 and shown as 73%. Flag 0
     * changes volume without the system volume panel. An exception, including a null audioManager
     * before onResume has run, is only logged.
     */
    fun adjustVolume(xFraction: Float) {
        try {
            if (savedVolume == -1) {
                savedVolume = audioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC)
                if (savedVolume < 0) savedVolume = 0
            }

            val maxVolume = audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            maxVolume?.let { max ->
                var volume = savedVolume + max * xFraction
                if (volume > max) {
                    volume = max.toFloat()
                } else if (volume < 0) {
                    volume = 0f
                }

                audioManager?.setStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    volume.toInt(),
                    0
                )


                val percent = 1.0f * volume / max * 100
                var volumeText = "${percent.toInt()}%"
                // At 0 the mute icon is shown and the text becomes "Off"; that text goes only to
                // the log, while the progress bar gets the percent.
                if (volume == 0f) {
                    volumeText = "Off"
                    binding.volumeIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.ic_volume_off
                        )
                    )
                } else {
                    binding.volumeIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.ic_volume_up
                        )
                    )
                }

                Log.e(
                    "onVolumeSlide",
                    "onVolumeSlide: i ${percent} vol ${volume} s $volumeText "
                )

                binding.progressVolume.progress = percent.toInt()

            }


        } catch (e: Exception) {
            Log.e("onVolumeSlide", "Exception")
        }

    }


    /**
     * Builds a fresh player for url in this order: release the old one, audio check, new track
     * selector, build, set media, prepare, listener, resize mode, new loudness enhancer, time bar
     * listener, view attach, play, and seek to startPosition. An exception stops the sequence
     * where it occurs and is only logged.
     */
    @Suppress("DEPRECATION")
    @SuppressLint("SourceLockedOrientationActivity")
    fun preparePlayer(url: String) {
        try {
            videoSizeReceived = false
            exoPlayer?.release()
            updateAudioControls(url)
            playbackSpeed = 1f
            trackSelector = DefaultTrackSelector(this)
            videoTitle.isSelected = true
            exoPlayer = ExoPlayer.Builder(this)
                .setTrackSelector(trackSelector)
                .build()
            val mediaItem: MediaItem = MediaItem.fromUri(url)
            exoPlayer?.setMediaItem(mediaItem)
            exoPlayer?.setPlaybackSpeed(playbackSpeed)
            exoPlayer?.prepare()
            // CLOSEST_SYNC lets seeks snap to the nearest key frame, which is quicker than an
            // exact seek, so swipe and scrub targets can land a little off.
            exoPlayer?.setSeekParameters(SeekParameters.CLOSEST_SYNC)
            // REPEAT_MODE_ALL loops the single item, so at the end playback restarts from 0
            // instead of stopping.
            exoPlayer?.repeatMode = Player.REPEAT_MODE_ALL
            // Of all the overrides in this listener, only onVideoSizeChanged has a body.
            exoPlayer?.addListener(object : Player.Listener {

                @SuppressLint("UnsafeOptInUsageError")
                override fun onVideoSizeChanged(videoSize: VideoSize) {
                    // frameScheduled is private and only ever set to true, so within one activity
                    // instance the delayed hide is posted once; later players skip it.
                    if (!videoSizeReceived) {
                        videoSizeReceived = true
                        // Post on the main thread to avoid blocking
                        if (!frameScheduled) {
                            frameScheduled = true
                            pendingRunnable = Runnable {
                                // Hide the black overlay shortly after the video size is first reported
                                binding.blackScreen.visibility = View.GONE
                            }
                            // 230 ms after the first size report the overlay is removed; the
                            // runnable is kept in pendingRunnable so onDestroy can cancel it if
                            // the activity ends first.
                            pendingRunnable?.let { runnable ->
                                mainHandler.postDelayed(runnable, 230)
                            }
                        }

                    }


                }

                override fun onPositionDiscontinuity(
                    oldPosition: Player.PositionInfo,
                    newPosition: Player.PositionInfo,
                    reason: Int
                ) {

                }

                override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
                   
                }

                override fun onAudioSessionIdChanged(audioSessionId: Int) {

                }

                override fun onTimelineChanged(timeline: Timeline, reason: Int) {

                }

                override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {

                }

                override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {

                }

                override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {

                }

                override fun onEvents(player: Player, events: Player.Events) {

                }
                override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {

                }


                override fun onCues(cueGroup: CueGroup) {

                }

                override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {

                }

                override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {

                }

                override fun onMetadata(metadata: Metadata) {

                }

                override fun onTracksChanged(tracks: Tracks) {

                }

                override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {

                }

                override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {

                }

                override fun onCues(cues: List<Cue>) {

                }

                override fun onLoadingChanged(isLoading: Boolean) {

                }

                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {

                }

                override fun onPositionDiscontinuity(reason: Int) {

                }

                override fun onPlaybackStateChanged(playbackState: Int) {

                }

                override fun onRepeatModeChanged(repeatMode: Int) {

                }

                override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {

                }

                override fun onPlayerError(error: PlaybackException) {

                }

                override fun onIsLoadingChanged(isLoading: Boolean) {

                }

                override fun onPlayerErrorChanged(error: PlaybackException?) {

                }

                override fun onSurfaceSizeChanged(width: Int, height: Int) {

                }

                override fun onIsPlayingChanged(isPlaying: Boolean) {

                }


                override fun onRenderedFirstFrame() {

                }


            })
            setFullscreenMode(isFullScreen)
            // The enhancer is tied to this player's audio session, so it has to be recreated with
            // each new player, and the previous one released. If anything earlier throws, setup
            // stops here and the catch only logs.
            releaseLoudnessEnhancer()
            exoPlayer?.let { loudnessEnhancer = LoudnessEnhancer(it.audioSessionId) }
            loudnessEnhancer.enabled = true
            // The layout's time bar gets the shared scrubListener again for each new player.
            val seekBar = findViewById<DefaultTimeBar>(R.id.exo_progress)
            seekBar.addListener(scrubListener)
            attachPlayerView()
            // startPlayback runs before the seek; onCreate and onNewIntent set startPosition to 0
            // first, so the seek goes to the start.
            startPlayback()
            exoPlayer?.seekTo(startPosition)
        } catch (e: Exception) {
            AppLogger.log("PlayerActivity: createPlayer $e")
        }
    }
    /**
     * Keeps the top, bottom and right control bars clear of the system bars. In portrait the
     * navigation bar height goes into the bottom margin, in landscape into the right margin, and
     * the status bar height into the top margin, each minus 5; the navigation bar margin is set
     * only above API 25. Hidden in fullscreen, the margins drop to 0 or 1; hidden and not
     * fullscreen, nothing changes. Layout params that are not ConstraintLayout.LayoutParams are
     * skipped by the safe casts.
     */
    fun updateLayoutMargins(show: Boolean) {
        try {
            val topParams = binding.topView.layoutParams as? ConstraintLayout.LayoutParams
            val bottomParams = binding.bottomView.layoutParams as? ConstraintLayout.LayoutParams
            val rightParams = binding.rightView.layoutParams as? ConstraintLayout.LayoutParams

            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (show) {
                    rightParams?.rightMargin = 0
                    if (Build.VERSION.SDK_INT > 25) bottomParams?.bottomMargin =
                        StatusUtils.navigationBarHeight(this) - 5
                    topParams?.topMargin =
                        StatusUtils.statusBarHeight(this) - 5
                } else if (isFullScreen) {
                    rightParams?.rightMargin = 0
                    bottomParams?.bottomMargin = 1
                    topParams?.topMargin = 1
                }
            } else {
                if (show) {
                    if (Build.VERSION.SDK_INT > 25) rightParams?.rightMargin =
                        StatusUtils.navigationBarHeight(this) - 5
                    bottomParams?.bottomMargin = 0
                    topParams?.topMargin =
                        StatusUtils.statusBarHeight(this) - 5
                } else if (isFullScreen) {
                    rightParams?.rightMargin = 1
                    bottomParams?.bottomMargin = 0
                    topParams?.topMargin = 1
                }
            }

            // The new margins take effect only after a layout pass is requested on the changed
            // views.
            binding.rootLayout.requestLayout()
            binding.topView.requestLayout()
            binding.bottomView.requestLayout()
        } catch (_: Exception) {
        }
    }
    /**
     * FILL stretches the video over the whole view without keeping its aspect ratio, while FIT
     * letterboxes it; the button icon switches between exit and enter fullscreen. Only the
     * parameter is read, not the isFullScreen field.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    fun setFullscreenMode(isFullscreen: Boolean) {

        try {
            if (isFullscreen) {
                binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
                fullScreenBtn.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_exit_fullscreen
                    )
                )
            } else {
                binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                fullScreenBtn.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_full_screen
                    )
                )
            }

        } catch (e: Exception) {
            AppLogger.log("PlayerActivity: playInFullscreen $e")
        }
    }

    /**
     * Puts the pause icon on both buttons before starting. The extra seekTo to the current
     * position runs only when that position is past 0 and startPosition is non-zero.
     */
    fun startPlayback() {
        try {
            playPauseBtn.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_pause_intent))
            controllerPlayPauseBtn.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_pause_intent))
            exoPlayer?.let {
                it.play()
                if (it.currentPosition > 0 && startPosition.toInt() != 0) {
                    it.seekTo(it.currentPosition)
                }
            }
        } catch (e: Exception) {
            AppLogger.log("PlayerActivity: playVideo $e")
        }
    }
    fun pausePlayback() {
       try {
           playPauseBtn.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_play_intent))
           controllerPlayPauseBtn.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_play_intent))
           // Clearing playWhenReady pauses without moving the position or releasing the player.
           exoPlayer?.playWhenReady= false
       }catch (e:Exception){
           AppLogger.log("PlayerActivity: pauseVideo $e")
       }

    }
    /**
     * Shows the two blurred prev/next buttons; onCreate gives them NoOpClickListener.
     */
    fun showPrevNextButtons(){
        prevBtnBlur.visibility= View.VISIBLE
        nextBtnBlur.visibility= View.VISIBLE
    }
    

    

    /**
     * Turns the controller on and shows it, clears controllerShown and resets the lock button to
     * the lock_controls drawable.
     */
    fun showControls() {
        try {
            controllerShown = false
            binding.playerView.useController = true
            binding.playerView.showController()
            binding.lockButton.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.lock_controls
                )
            )
        } catch (e: Exception) {
            AppLogger.log("PlayerActivity: showController $e")
        }
    }

    @Suppress("DEPRECATION")
    /** Follows the controller: bars and margins show with it and hide with it. */
    fun setControllerVisible(visible: Boolean) {
        setSystemBarsVisible(visible)
        updateLayoutMargins(visible)
    }

    /**
     * With visible true, content fits inside the system bars and the bars are shown; with false,
     * the decor goes edge to edge and the bars are hidden. BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
     * lets an edge swipe bring hidden bars back for a moment.
     */
    fun setSystemBarsVisible(visible: Boolean) {
        try {
            updateLayoutMargins(visible)
            WindowCompat.setDecorFitsSystemWindows(window, visible)
            val controller = WindowInsetsControllerCompat(window, binding.root)
            if (visible) controller.show(WindowInsetsCompat.Type.systemBars())
            else controller.hide(WindowInsetsCompat.Type.systemBars())
            controller.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

        } catch (e: Exception) {
            AppLogger.log("PlayerActivity: showView $e")
        }
    }
    /**
     * Audio focus loss codes are negative and gain codes positive, so any loss, transient or
     * ducking included, pauses playback; regaining focus does not resume it.
     */
    override fun onAudioFocusChange(focusChange: Int) {
        if (focusChange <= 0) pausePlayback()
    }

    /**
     * Once the rating dialog has been shown, back closes the task at once; otherwise playback
     * pauses and showInterstitial picks between an ad, the rating dialog or closing.
     */
    override fun onBackPressed() {
        try {
            if (rateDialogShown) {
                finishAndRemoveTask()
            } else {
                pausePlayback()
                showInterstitial()
            }
        }catch (_: Exception){}
    }
    
    /**
     * Order matters: window flags and requestWindowFeature have to come before setContentView, or
     * the feature request throws, and setTheme has to come before the layout is inflated for the
     * theme to apply to it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusUtils.logStatus("onCreate Player Activity")
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // On API 28 and above, SHORT_EDGES lets the video draw into a display cutout on the short
        // edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val layoutParams: WindowManager.LayoutParams = window.getAttributes()
            layoutParams.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        setTheme(R.style.Theme_playerTheme)
        binding = PlayerScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val activated: MutableList<InstallerID> = ArrayList()
        // When isInstalledFromAnyInstaller returns false for the Google Play and Galaxy Apps IDs,
        // onCreate returns early: no view lookups, listeners or player are set up, and the
        // lateinit views stay uninitialized.
        StatusUtils.checkPiracy(this)
        activated.addAll(
            mutableListOf<InstallerID>(
                InstallerID.GOOGLE_PLAY,
                InstallerID.GALAXY_APPS
            )
        )
        if (!StatusUtils.isInstalledFromAnyInstaller(this, activated)) return


        // As task root with no ad loaded, the remote config is fetched; otherwise an interstitial
        // is loaded only when ads are enabled, the network status is non-zero, viewModel.f() is
        // false and no ad is loaded yet.
        if (isTaskRoot) {

            if (InterstitialAdManager.playerAd == null) {
                val key = getString(R.string.keyRemote)
                utilsRepo.fetchRemoteConfig(this@PlayerScreen, key, "PlayerScreen") {}
            }
        } else {
            if (AdConfig.adsEnabled) {
                val isDataOn = StatusUtils.getNetworkStatus(this) != 0
                if (isDataOn and !viewModel.f() && InterstitialAdManager.playerAd == null) {
                    InterstitialAdManager.loadPlayerAd(this)
                    StatusUtils.logEvent(this, "Interstitial Ad Request")
                }
            }
        }
        sensorManager = getSystemService(SENSOR_SERVICE) as? SensorManager
        sensorManager?.let {
            try {
                @Suppress("DEPRECATION")
                val hasOrientationSensor = it.getDefaultSensor(Sensor.TYPE_ORIENTATION) != null
            }catch (e:Exception){
                AppLogger.log("sensorManager exception: $e")
            }
        }
        // Runs before the views are looked up, with margins computed as if the bars were visible.
        updateLayoutMargins(true)
        videoTitle = findViewById(R.id.videoTitle)
        playPauseBtn = findViewById(R.id.playPauseBtn)
        controllerPlayPauseBtn = findViewById(R.id.control_play_pau)
        val seekBar = findViewById<DefaultTimeBar>(R.id.exo_progress)
        prevBtnBlur = findViewById(R.id.prev_btn_blur)
        val shareBtn = findViewById<ImageButton>(R.id.shareBtn)
        nextBtnBlur = findViewById(R.id.next_btn_blur)
        fullScreenBtn = findViewById(R.id.fullScreenBtn)
        orientationBtn = findViewById(R.id.orientationBtn)
        BackBtn = findViewById(R.id.backBtn)
        // Intent data takes priority over the "url" extra; when either yields a URI, startPosition
        // is reset to 0, so the "seekPosition" extra is kept only when neither is present.
        val urlExtra = intent.getStringExtra("url")
        startPosition = intent.getLongExtra("seekPosition", 0L)
        gestureHelper = GestureDetectorCompat(this, this)
        try {
            // The "NowPlaying" branch attaches and plays whatever exoPlayer already holds, without
            // calling preparePlayer.
            val className = intent.getStringExtra("class")
            when (className) {
                "NowPlaying" -> {
                    playbackSpeed = 1.0f
                    videoTitle.isSelected = true
                    attachPlayerView()
                    startPlayback()
                    setFullscreenMode(isFullScreen)
                    val seekBar = findViewById<DefaultTimeBar>(R.id.exo_progress)
                    seekBar.addListener(scrubListener)
                }

            }
        } catch (e: Exception) {
            AppLogger.log("PlayerActivity: initializeLayout $e")
        }

        try {
            // Several buttons share PlayerClickListener or PlayerControlClickListener and are told
            // apart only by the integer argument.
            findViewById<ImageButton>(R.id.orientationBtn).setOnClickListener(
                PlayerControlClickListener(this, 0)
            )
            playPauseBtn.setOnClickListener(PlayerClickListener(this, 2))
            controllerPlayPauseBtn.setOnClickListener(PlayerControlClickListener(this, 1))
            controllerPlayPauseBtn.visibility = View.VISIBLE
            findViewById<ImageButton>(R.id.next_btn_blur).setOnClickListener(NoOpClickListener())
            findViewById<ImageButton>(R.id.prev_btn_blur).setOnClickListener(NoOpClickListener())
            findViewById<ImageButton>(R.id.nextBtn).setOnClickListener(PlayerClickListener(this, 3))
            findViewById<ImageButton>(R.id.prevBtn).setOnClickListener(PlayerControlClickListener(this, 2))
            fullScreenBtn.setOnClickListener(PlayerClickListener(this, 4))
            binding.lockButton.setOnClickListener(PlayerControlClickListener(this, 3))
            binding.playerView.setControllerVisibilityListener(ControllerVisibilityListener(this))
        } catch (e: Exception) {
            AppLogger.log("PlayerActivity: initializeBinding $e")
        }
        val data: Intent = intent
        val dataUri = data.data ?: urlExtra?.let { android.net.Uri.parse(it) }
        if (dataUri != null) {
            startPosition = 0
            val url =  dataUri.toString()
            preparePlayer(url)
            showPrevNextButtons()
            showControls()
        }

        // The share lambda below captures the dataUri computed here, so it keeps sharing that URI
        // after onNewIntent loads another, and does nothing when it was null.
        BackBtn.setOnClickListener(PlayerClickListener(this, 0))
        // The share button hands the playing video on.
        shareBtn.setOnClickListener { dataUri?.let { StatusUtils.shareMedia(this, it) } }
    }
    
    /**
     * Removes the delayed overlay hide first, so it cannot run after the views are gone, then
     * releases the player and enhancer and gives up audio focus.
     */
    override fun onDestroy() {
        StatusUtils.logStatus("onDestroy PlayerScreen")
        super.onDestroy()
        // Clean up handler callbacks to prevent memory leaks
        pendingRunnable?.let { mainHandler.removeCallbacks(it) }
        exoPlayer?.release()
        releaseLoudnessEnhancer()
        audioManager?.abandonAudioFocus(this)
    }
    /**
     * Marks the start of a new gesture for onScroll; returning false leaves the down event
     * unconsumed by this callback.
     */
    override fun onDown(e: MotionEvent): Boolean {
        gestureStarted = true
        return false
    }

    override fun onShowPress(e: MotionEvent) {

    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return false
    }

    /**
     * Any open rating dialog is dismissed and its flag cleared, so back no longer closes the task.
     * A VIEW intent with data plays that URI; any other intent plays its "url" extra. Both paths
     * reset startPosition, rebuild the player and show the controls.
     */
    @Suppress("DEPRECATION")
    @SuppressLint("SetTextI18n", "SourceLockedOrientationActivity")
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (rateDialog?.isShowing == true) {
            rateDialogShown = false
            rateDialog?.dismiss()
        }

        if (intent?.data != null && intent.action.equals("android.intent.action.VIEW", ignoreCase = false)
        ) {
            val url =  intent.data.toString()
            startPosition = 0
            preparePlayer(url)
            showPrevNextButtons()
            showControls()
        } else {
            val url =  intent?.getStringExtra("url").toString()
            startPosition = 0
            preparePlayer(url)
            showPrevNextButtons()
            showControls()
        }
    }

    /**
     * wasPlayingBeforePause is set even if playback was already paused, so isPaused is what keeps
     * a paused video from resuming in onResume. The sensor listener is removed so no orientation
     * changes arrive in the background.
     */
    override fun onPause() {
        wasPlayingBeforePause = true
        pausePlayback()
        sensorManager?.unregisterListener(this)
        super.onPause()
    }

    /**
     * audioManager is fetched on first resume and kept in the companion; focus is requested with
     * the older stream-based API on every resume. The orientation sensor is registered at normal
     * rate here and removed in onPause.
     */
    override fun onResume() {
        super.onResume()
        try {
            if (audioManager == null)
                audioManager = getSystemService(AUDIO_SERVICE) as? AudioManager
            audioManager!!.requestAudioFocus(
                this,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            )
            // Resumes only if no rating dialog has been shown, the user has not paused, and an
            // onPause came before; the flag is cleared so one pause leads to at most one resume.
            if(!rateDialogShown && !isPaused && wasPlayingBeforePause)
            {
                wasPlayingBeforePause = false
                startPlayback()
            }
            @Suppress("DEPRECATION")
            val orientationSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ORIENTATION)
            sensorManager?.registerListener(this, orientationSensor, SensorManager.SENSOR_DELAY_NORMAL)
        } catch (e: Exception) {
            AppLogger.log("PlayerActivity: onResume $e")
        }

    }

    /**
     * deltaX and deltaY are measured from e1, the gesture's first event, not from the previous
     * event, so each call gets the total distance so far.
     */
    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {

        try {
            val x1 = e1?.x
            val x2 = e2.x
            val deltaX = x1?.minus(x2)
            val screenWidth = resources.displayMetrics.widthPixels

            if (gestureStarted) {
                // The first scroll step fixes the direction: equal or larger horizontal movement
                // means seeking for the rest of the gesture.
                isHorizontalScroll = Math.abs(distanceX) >= Math.abs(distanceY)
                if (x1 != null) {
                    seekFromRight = x1 > screenWidth * 0.5f
                }
                gestureStarted = false
            }

            if (isHorizontalScroll) {

                pausePlayback()
                val player = exoPlayer
                if (player != null) {
                    val width = binding.playerView.width
                    // A swipe to the right makes deltaX negative and fraction positive, so it
                    // seeks forward. Example: a 250 px right swipe on a 1000 px wide view gives
                    // 0.25.
                    val fraction = -(deltaX!!) / width

                    player.playWhenReady = false

                    // Remember the start position on the first swipe
                    if (isFirstScroll) {
                        scrollStartPosition = player.currentPosition
                        isFirstScroll = false
                    }

                    // A full-width swipe covers at most 100 s, or less when less remains after the
                    // start point. Example: starting at 30 s of 600 s gives 100,000 ms, so 0.25
                    // seeks 25 s to 55 s; starting at 580 s gives 20,000 ms, so a full swipe
                    // reaches exactly the end.
                    val windowMs = 100_000L
                    val duration = player.duration
                    val remaining = duration - scrollStartPosition
                    val effectiveMax = minOf(windowMs, remaining)

                    var delta = (fraction * effectiveMax).toLong()
                    var newPosition = scrollStartPosition + delta

                    // Past the end the target becomes the duration; at or before 0 it becomes 0
                    // and delta becomes the whole distance back to 0, so the overlay shows how far
                    // the seek really goes.
                    if (newPosition > duration) {
                        newPosition = duration
                    } else if (newPosition <= 0L) {
                        newPosition = 0L
                        delta = -scrollStartPosition
                    }

                    val deltaMs = delta.toInt()
                    // Integer division drops the milliseconds: 25,400 ms gives 25 s, and a swipe
                    // of under 1 s gives 0, which leaves the overlay unchanged.
                    val absSeconds = deltaMs / 1000
                    // Floors the target to whole seconds for the overlay and for the value
                    // updateSeekOverlay stores; 55,400 ms becomes 55,000.
                    val newPosFormatted = (newPosition / 1000).toInt() * 1000
                    pendingSeekPosition = newPosition
                    // The player seeks on every scroll event as a live preview;
                    // pendingSeekPosition keeps the latest target for seekHandler.
                    player.seekTo(pendingSeekPosition)
                    updateSeekOverlay(absSeconds, newPosFormatted.toLong())
                }
                
            } else {
                Log.e("onScroll", "onScroll: else  condition ")

                StatusUtils.logStatus("height :${binding.playerView.height}")
                // Right half changes volume, left half brightness; only the matching panel is
                // shown.
                if (seekFromRight) {
                    binding.llBrightness.visibility = View.GONE
                    binding.llVolume.visibility = View.VISIBLE
                    val y1 = e1?.y
                    val y2 = e2.y
                    val deltaY =   if (y1 != null) {
                        y1 - y2
                    } else null
                    val xFraction = if (deltaY != null) {
                        // An upward swipe is positive, and the Int height is halved before the
                        // division. Example: height 800 gives 400, and a 200 px upward swipe gives
                        // 0.5, which adds half the volume range or 0.5 brightness to the baseline.
                        deltaY / (binding.playerView.height / 2)
                    } else null
                    if (xFraction != null) {
                        adjustVolume(xFraction)
                    }
                } else {
                    binding.llBrightness.visibility = View.VISIBLE
                    binding.llVolume.visibility = View.GONE

                    val y1 = e1?.y
                    val y2 = e2.y
                    val deltaY =   if (y1 != null) {
                        y1 - y2
                    } else null
                    val xFraction = if (deltaY != null) {
                        deltaY / (binding.playerView.height / 2)
                    } else null
                    if (xFraction != null) {
                        adjustBrightness(xFraction)
                    }
                }


            }

            return true
        } catch (e: Exception) {
            return false
        }
    }

    override fun onLongPress(e: MotionEvent) {

    }

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        return false
    }
    /**
     * Fetched in onCreate, registered in onResume and unregistered in onPause.
     */
    @Suppress("DEPRECATION")
    private var sensorManager: SensorManager? = null
    /**
     * Last orientation derived from the sensor; a request is made only when it changes.
     */
    private var lastOrientation = Configuration.ORIENTATION_UNDEFINED

    @Suppress("DEPRECATION")
    override fun onSensorChanged(event: SensorEvent?) {
        val hasValidOrientationSensor = event != null && event.sensor?.type == Sensor.TYPE_ORIENTATION

        if (hasValidOrientationSensor) {
            val values = event!!.values
            // The orientation sensor reports degrees, with values[1] as pitch and values[2] as
            // roll.
            val pitch = values[1]
            val roll = values[2]

            val newOrientation = when {
                // Roll between 45 and 135 degrees either way means the device is on its side, so
                // landscape; otherwise a pitch beyond 45 either way means upright, so portrait; a
                // device lying near flat keeps the last value. Example: roll -90 gives landscape;
                // pitch -80 with roll 5 gives portrait; pitch 10 with roll 10 changes nothing.
                roll < -45 && roll > -135 || roll > 45 && roll < 135 -> Configuration.ORIENTATION_LANDSCAPE
                pitch < -45 || pitch > 45 -> Configuration.ORIENTATION_PORTRAIT
                else -> lastOrientation
            }

            if (newOrientation != lastOrientation) {
                lastOrientation = newOrientation
                // ACCELEROMETER_ROTATION is 1 when auto-rotate is on. When it is off or unreadable
                // (default 0), no orientation is requested, yet lastOrientation is still updated,
                // so that same orientation will not trigger a request later.
                val rotationEnabled = Settings.System.getInt(
                    contentResolver,
                    Settings.System.ACCELEROMETER_ROTATION,
                    0
                ) == 1

                if (rotationEnabled) {
                    when (lastOrientation) {
                        Configuration.ORIENTATION_LANDSCAPE -> setRequestedOrientationFor(false)
                        Configuration.ORIENTATION_PORTRAIT -> setRequestedOrientationFor(true)
                    }
                }
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }
    /**
     * Locks the activity to portrait or landscape, so the system stops rotating it on its own,
     * then posts PlayerDelayedRunnable with code 0 on the main thread 300 ms later.
     */
    fun setRequestedOrientationFor(isPortrait: Boolean) {
        try {
            requestedOrientation = if(isPortrait) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            
            Handler(Looper.getMainLooper()).postDelayed(PlayerDelayedRunnable(this, 0), 300)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
    /**
     * Three outcomes on leaving: a loaded interstitial is shown and the activity closes after it
     * is dismissed; with no ad, a rating dialog appears if the stored date is not today's and the
     * network is up; otherwise the task is finished and removed.
     */
    fun showInterstitial(){

        StatusUtils.logStatus("showinterstitial player")
        if(InterstitialAdManager.playerAd != null){
            StatusUtils.logStatus("showinterstitial player not null")
            // The shared flag is set before the ad shows and cleared on dismissal or on a failed
            // show.
            AppConstants.isInterstitialShowing = true

            InterstitialAdManager.playerAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    Log.d("StatusSaverInfo", "Media Ad was dismissed.")
                    InterstitialAdManager.playerAd = null
                    AppConstants.isInterstitialShowing = false

                    StatusUtils.logStatus("isTaskRoot :${isTaskRoot}")
                    // When the player was the task root, MainActivity is started with the extra
                    // IntentFrom=Player before finishing, so the user lands in the app instead of
                    // leaving it.
                    if(this@PlayerScreen.isTaskRoot){
                        val intent = Intent(this@PlayerScreen,
                            MainActivity::class.java)
                        intent.putExtra("IntentFrom","Player")
                        startActivity(intent)
                        finish()
                    }else{
                        finish()
                    }
                }

                // A failed show clears the ad and the flag; the activity stays open with playback
                // paused.
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    InterstitialAdManager.playerAd = null
                    AppConstants.isInterstitialShowing = false
                }


                override fun onAdImpression() {
                    super.onAdImpression()
                    // Called when an impression is recorded for an ad.

                    StatusUtils.logAdImpression(this@PlayerScreen, "Player Interstitial")
                }

                override fun onAdShowedFullScreenContent() {
                    // Called when the interstitial showed the full screen content.
                    Log.d("StatusSaverInfo", "Media Ad was showed screen.")
                }
            }

            InterstitialAdManager.playerAd?.show(this)
        }else{
            StatusUtils.logStatus("showinterstitial player  null")

            // Prefs.statusPrefs is a shared holder, filled here on first need from the
            // "STATUS_DATA" preferences file.
            if(Prefs.statusPrefs == null){
                Prefs.statusPrefs = applicationContext.getSharedPreferences("STATUS_DATA", Context.MODE_PRIVATE)
            }
            val statusPrefs = Prefs.statusPrefs!!
            val dateString = statusPrefs.getString("currentDate", "1")

            // Today's date is saved and rateDialogShown set before the dialog appears, so a second
            // back press closes the task and the dialog is not offered again while the stored date
            // is today's.
            if (!dateString.equals(StatusUtils.getTodayDate(this), false)
                && StatusUtils.getNetworkStatus(this) != 0){
                    rateDialogShown = true
                    val todayDate = StatusUtils.getTodayDate(this)
                    if(Prefs.statusPrefs == null){
                        Prefs.statusPrefs = applicationContext.getSharedPreferences("STATUS_DATA", Context.MODE_PRIVATE)
                    }
                    val statusPrefs = Prefs.statusPrefs!!
                    statusPrefs.edit().putString("currentDate", todayDate).apply()

                val bindingRate = DialogRateBinding.inflate(layoutInflater)
                rateDialog = Dialog(this, R.style.MyDialogTheme)
                rateDialog!!.setCancelable(true)
                // Back can cancel the dialog, but a touch outside it cannot.
                rateDialog!!.setCanceledOnTouchOutside(false)
                val window: Window? = rateDialog!!.window
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                rateDialog!!.setContentView(bindingRate.root)
                rateDialog!!.create()
                val feedbackDialog  = FeedbackDialog(this)
                val dialogTheme  = getThemeKey(this)
                // Theme key "10", or "2" while the device is in dark mode, switches the card and
                // title to dark colors; every other key keeps the layout's colors.
                if(dialogTheme == "10"){
                    bindingRate.card.setCardBackgroundColor(ContextCompat.getColor( this, R.color.DarkLight))
                    bindingRate.titleText.setTextColor(ContextCompat.getColor(this, R.color.white))

                }else if (dialogTheme == "2" && StatusUtils.isDarkMode(this)){
                    bindingRate.card.setCardBackgroundColor(ContextCompat.getColor( this, R.color.DarkLight))
                    bindingRate.titleText.setTextColor(ContextCompat.getColor(this, R.color.white))

                }
                // One IntRef goes to both the slider controller and the submit listener, so they
                // share a single rating holder.
                val ratingRef = Ref.IntRef()
                bindingRate.ratingSlider.setOnRatingSliderChangeListener(RatingDialogController(this,bindingRate,this,ratingRef,feedbackDialog))
                bindingRate.submitBtn.setOnClickListener(MultiClickListener(ratingRef,this,feedbackDialog,5))
                bindingRate.laterBtn.setOnClickListener(PlayerClickListener(this,1))
                rateDialog?.show()
            }else{


                // With no ad loaded and no dialog due, the activity finishes and its task is
                // removed from recents.
                finishAndRemoveTask()
            }

        }

    }
}
