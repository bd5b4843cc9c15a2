/*
 * Shows a swipeable full-screen viewer over one list of statuses, chosen by
 * AppConstants.statusType, with download, share, repost and delete actions, native and
 * interstitial ads, and vertical swipes that set screen brightness or music volume. onCreate
 * builds the view, starts ad loading and registers the page callback and button listeners. It then
 * copies the chosen list into statusItems on an IO coroutine and runs viewStatusCoroutine on the
 * main thread once that copy ends. Each page change updates the saved marker and the date, and may
 * show an interstitial. Touch gestures pass through the GestureDetector callbacks into
 * changeVolume or changeBrightness, which keep a base value until endGesture clears it. The
 * player, playerHeight, autoPlay and swipeRange live in the companion object, so every instance
 * shares them.
 */
package com.wa.status.app.downloader.photo.video.status.view

import ads.banner.InterstitialAdManager
import ads.banner.MediaInterstitialCallback
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import app.dialog.logMessage
import androidx.core.content.ContextCompat
import androidx.core.view.GestureDetectorCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import config.AdConfig
import crash.CrashLogger
import app.dialog.AppConstants
import app.dialog.HelpDialog
import app.dialog.LocaleHelper
import app.dialog.Prefs.StatusPrefs
import app.dialog.StatusStorage
import app.dialog.StatusUtils
import logging.AppLogger
import model.StatusItem
import app.ui.AdLoadResultLogger
import app.ui.NativeBannerLoadLogger
import app.ui.ShowViewStatusFeedbackAction
import app.ui.ShowViewStatusRatingAction
import app.ui.ViewStatusActivityBase
import app.ui.ViewStatusClickListener
import app.ui.ViewStatusNavListener
import com.fast.billingclient.billing.BillingProcessorViewModel
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.gson.Gson
import com.wa.status.app.downloader.photo.video.status.R
import com.wa.status.app.downloader.photo.video.status.ads.NativeBannerModel
import com.wa.status.app.downloader.photo.video.status.interfaces.viewmodel.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.binding.ViewStatusBinding
import java.io.File
import kotlin.math.abs

/**
 * Acts as its own audio-focus and gesture listener. onCreate passes this instance to
 * GestureDetectorCompat and to requestAudioFocus, and onDestroy abandons focus with the same
 * instance.
 */
class ViewStatusActivity : ViewStatusActivityBase(),
    AudioManager.OnAudioFocusChangeListener, GestureDetector.OnGestureListener {

    /**
     * Assigned in onCreate before any other view work. Every callback and nested class reaches
     * views through it, so none of them may run before onCreate sets it.
     */
    lateinit var binding : ViewStatusBinding

    companion object {
        var downloadInProgress = false
        /**
         * Shared by all instances. onPause pauses it and onDestroy stops and releases it, while
         * currentPlayer hands it to the video pages.
         */
        @JvmField var player: ExoPlayer? = null

        /** The playing page's player, under the name the video adapter sets. */
        var currentPlayer: ExoPlayer?
            get() = player
            set(value) { player = value }

        /** The page's player height at the last touch. */
        @JvmField var playerHeight = 0

        /** Set once a page has played, so the pages after it start by themselves. */
        var autoPlay = false
        /**
         * Vertical distance, in pixels, that onScroll maps to a change of 2.0. Half of it, 350
         * after integer division, is the distance for a change of 1.0.
         */
        var swipeRange = 700

        /**
         * Resets savedVolume and savedBrightness to -1, so the next gesture reads the current
         * volume or window brightness again as its base. Within one gesture the base must stay
         * fixed, because onScroll measures the change from the gesture's first touch, not from the
         * previous event.
         */
        fun endGesture(activity: ViewStatusActivity) {
            Log.e("onScroll", "onScroll: endGesture newPosition " + activity.lastPosition + " ")

            try {
                activity.savedVolume = -1

                activity.savedBrightness = -1f

            } catch (e: Exception) {
            }
        }

    }

    /**
     * The viewer's pages. onCreate creates the list empty and fills it from the AppConstants list
     * of the current statusType on an IO coroutine. onActivityResult removes one item after a
     * confirmed delete.
     */
    var statusItems: ArrayList<StatusItem>? = null
    var statusAdapter: app.status.ui.StatusVideoAdapter? = null
    var feedbackDialog: app.dialog.FeedbackDialog? = null

    /** The log tag and the native-banner callback, under the names the banner loggers use. */
    val tag: String get() = logTag
    val activityHelper: (Any?) -> Unit get() = nativeBannerCallback

    /** Shows a loaded media native ad in adFrameMedia; kind 17 is the status viewer's slot. */
    class RefreshListener(private val activity: ViewStatusActivity, private val kind: Int) :
        NativeAd.OnNativeAdLoadedListener {
        /**
         * Destroys the ad at once if the activity is going away, so it never enters a dead view.
         * Otherwise it destroys the ad it replaces before storing and showing the new one.
         */
        override fun onNativeAdLoaded(ad: NativeAd) {
            if (activity.isDestroyed || activity.isFinishing) {
                ad.destroy()
                return
            }
            activity.nativeAd?.destroy()
            activity.nativeAd = ad
            val adView = android.view.LayoutInflater.from(activity)
                .inflate(R.layout.media_ad_unified, null) as com.google.android.gms.ads.nativead.NativeAdView
            com.wa.status.app.downloader.photo.video.status.ads.NativeAdChecker.populateNativeAdViewWithCheck(ad, adView)
            activity.binding.adFrameMedia.removeAllViews()
            activity.binding.adFrameMedia.addView(adView)
            activity.binding.adFrameMedia.visibility = View.VISIBLE
        }
    }

    /** Logs each file the media scanner has seen after a delete. */
    class MediaScanListener : android.media.MediaScannerConnection.MediaScannerConnectionClient {
        override fun onMediaScannerConnected() {
        }

        override fun onScanCompleted(path: String, uri: Uri?) {
            Log.d("path: ", path)
        }
    }

    /** Redraws the arrows once a page is removed, as the delete step calls it. */
    fun updateViews() = updateNavigationArrows()

    /** Logs each page the viewer settles on. */
    class PageListener : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            Log.e("Selected_Page", position.toString())
        }
    }

    /** For swipe-triggered ads: it only clears the ad state and does not change the page. */
    class PageFullScreenCallback(private val activity: ViewStatusActivity) : FullScreenContentCallback() {
        /**
         * Resets the shared media ad and the showing flag. PreviousAdCallback and NextAdCallback
         * each build one of these to reuse this reset.
         */
        override fun onAdDismissedFullScreenContent() {
            Log.d("StatusSaverInfo", "Media Ad was dismissed.")
            InterstitialAdManager.mediaAd = null
            AppConstants.isAdShowing = false
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            InterstitialAdManager.mediaAd = null
            AppConstants.isAdShowing = false
        }

        override fun onAdImpression() {
            StatusUtils.logAdImpression(activity, "Media Interstitial")
        }
    }

    /** After dismissal it moves back one page, unless already on the first page. */
    class PreviousAdCallback(private val activity: ViewStatusActivity) : FullScreenContentCallback() {
        /**
         * Resets the ad state through PageFullScreenCallback, then steps back one page, e.g. from
         * page 3 to page 2. Page 0 stays where it is.
         */
        override fun onAdDismissedFullScreenContent() {
            PageFullScreenCallback(activity).onAdDismissedFullScreenContent()
            val currentItem = activity.binding.vpstatusShow.currentItem
            if (currentItem > 0) activity.binding.vpstatusShow.currentItem = currentItem - 1
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) =
            PageFullScreenCallback(activity).onAdFailedToShowFullScreenContent(adError)

        override fun onAdImpression() = PageFullScreenCallback(activity).onAdImpression()
    }

    /** After dismissal it moves on one page, unless already on the last page. */
    class NextAdCallback(private val activity: ViewStatusActivity) : FullScreenContentCallback() {
        /**
         * With 5 items, last is 4, so page 2 moves to 3 and page 4 stays put. A null list gives
         * last -1, so the page never moves.
         */
        override fun onAdDismissedFullScreenContent() {
            PageFullScreenCallback(activity).onAdDismissedFullScreenContent()
            val currentItem = activity.binding.vpstatusShow.currentItem
            val last = (activity.statusItems?.size ?: 0) - 1
            if (currentItem < last) activity.binding.vpstatusShow.currentItem = currentItem + 1
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) =
            PageFullScreenCallback(activity).onAdFailedToShowFullScreenContent(adError)

        override fun onAdImpression() = PageFullScreenCallback(activity).onAdImpression()
    }

    /**
     * Built in onCreate with this activity as its listener. gestureDetectorCompat throws if it is
     * read before then.
     */
    var gestureDetector: GestureDetectorCompat? = null

    /** The gesture detector, set in onCreate, under the name the touch listener uses. */
    val gestureDetectorCompat: GestureDetectorCompat get() = gestureDetector!!

    /** Ends a volume or brightness gesture (endGesture), as the touch listener calls it. */
    fun hideControls() = endGesture(this)
    var audioManager: AudioManager? = null
    /**
     * Set by onDown. The first onScroll after it fixes the gesture's axis and side, then clears
     * the flag, so they stay fixed until the next touch down.
     */
    var isDownPending = false
    /**
     * True when the gesture started right of the screen's middle, which selects volume; otherwise
     * the gesture sets brightness.
     */
    var isRightHalf = false
    /**
     * Horizontal gestures are left to the pager, and onScroll then changes neither volume nor
     * brightness.
     */
    var isHorizontalScroll = false
    /**
     * When true, the next onPageSelected skips the interstitial and sets this back to false.
     */
    var isClickFromButton = false
    /**
     * The first onPageSelected only clears this flag, so that first call never shows an
     * interstitial.
     */
    var isFirstSelection = true

    /**
     * -1 means no base yet. changeBrightness fills it from the window on a gesture's first scroll,
     * and endGesture resets it. savedVolume below works the same way for volume.
     */
    var savedBrightness = -1f
    var savedVolume = -1
    var lastPosition:Long = -1

    /**
     * The current media native ad. RefreshListener destroys the old one when it replaces it, and
     * onDestroy destroys the last one.
     */
    var nativeAd: com.google.android.gms.ads.nativead.NativeAd? = null
    /**
     * Reads the item at the pager's current page. It throws if statusItems is null or that page is
     * not in the list yet.
     */
    val currentUri: Uri
        get() {
            val position = binding.vpstatusShow.currentItem
            return statusItems?.get(position)!!.uri
        }
    
    /**
     * Same lookup as currentUri, returning the file name that savedNames and the .mp4 check
     * compare against.
     */
    val currentName: String
        get() {
            Log.e("_DataRemoteConfig", "getCurrentName: ${statusItems?.get(binding.vpstatusShow.currentItem)?.name}")
            return statusItems?.get(binding.vpstatusShow.currentItem)!!.name
        }

    /**
     * Only marks that a new touch began. onScroll uses the flag to decide the axis once per
     * gesture.
     */
    override fun onDown(e: MotionEvent): Boolean {
        StatusUtils.logStatus("onDown")
        isDownPending = true
        return false
    }

    override fun onResume() {

        // Purchasers get no refresh timer. onPause stops the timer either way, so each resume must
        // restart it.
        if (!billingViewModel.isPurchased()) {
            nativeBannerModel.restartCountDownTimer(timerCallback)
        }
        
        super.onResume()
    }

    /**
     * Pauses the shared player so a video does not keep playing while the screen is hidden.
     */
    override fun onPause() {
        player?.playWhenReady = false
        player?.pause()
        nativeBannerModel.stopCountDownTimer()

        super.onPause()
    }


    /**
     * Turns vertical gestures into volume or brightness changes. The change is the total distance
     * from the first touch: a start at y 900 with the finger now at y 725 gives scrollY 175, and
     * 175 / 350 = 0.5 is added to the base. Moving up gives a positive change and moving down a
     * negative one. Any exception makes it return false instead of true.
     */
    override fun onScroll(
        start: MotionEvent?,
        event1: MotionEvent,
        distanceX: Float,
        distanceY: Float,
    ): Boolean {

        try {
            val startX = start?.x
            val endX = event1.x
            val width = resources.displayMetrics.widthPixels

            if (isDownPending) {
                // Compares the first scroll step's x and y deltas; a tie counts as horizontal.
                isHorizontalScroll =
                    abs(distanceX) >= abs(distanceY)
                // With a screen width of 1080, a start x of 700 is past 540, so the gesture sets
                // volume.
                startX?.let { isRightHalf = it > width * 0.5f }
                isDownPending = false
            }

            if (!isHorizontalScroll) {
                Log.e("onScroll", "onScroll: else  condition ")
                val startY = start?.y
                val endY = event1.y

                // Null only when the detector passes no start event; the null checks below then
                // change nothing.
                val scrollY = startY?.minus(endY)

                if (isRightHalf) {
                    binding.llBrightness?.visibility = View.GONE
                    binding.llVolume?.visibility = View.VISIBLE

                    val percent: Float? =
                        if (scrollY != null) {
                            scrollY / (swipeRange / 2)
                        } else null

                    if (percent != null) {
                        changeVolume(percent)
                    }

                } else {

                    binding.llBrightness?.visibility = View.VISIBLE
                    binding.llVolume?.visibility = View.GONE

                    val percent: Float? =
                        if (scrollY != null) {
                            scrollY / (swipeRange / 2)
                        } else null

                    if (percent != null) {
                        changeBrightness(percent)
                    }

                }
            }
            return true
        } catch (e: Exception) {
            return false
        }

    }

    override fun onShowPress(e: MotionEvent) {

    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        StatusUtils.logStatus("onSingleTap")
        return false
    }

    override fun onLongPress(e: MotionEvent) {

    }

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float,
    ): Boolean {
        return false
    }


    /**
     * Adds change to a base brightness taken once per gesture. A window value at or below 0, such
     * as the -1 meaning no override, is treated as 0.5, so the first swipe starts from half. With
     * base 0.5 and change 0.3 the window gets 0.8 and the text reads 80%. The result is clamped to
     * [0.01, 1.0].
     */
    fun changeBrightness(change: Float) {
        try {

            if (savedBrightness < 0) {
                savedBrightness = window.attributes.screenBrightness
                if (savedBrightness <= 0.00f) {
                    savedBrightness = 0.50f
                } else if (savedBrightness < 0.01f) {
                    savedBrightness = 0.01f
                }
            }
            binding.llBrightness?.visibility = View.VISIBLE

            val layoutParams = window.attributes
            layoutParams.screenBrightness = savedBrightness + change

            if (layoutParams.screenBrightness > 1.0f) {
                layoutParams.screenBrightness = 1.0f
            } else if (layoutParams.screenBrightness < 0.01f) {
                layoutParams.screenBrightness = 0.01f
            }

            // At the 0.01 floor the percentage would read 1. Here it is shown as 0%, and the bar
            // is set to 0 below.
            if ((layoutParams.screenBrightness * 100).toInt().toString() == "1") {
                binding.brightnessIcon?.text = ("0%")
            } else {
                binding.brightnessIcon?.text =
                    (layoutParams.screenBrightness * 100).toInt().toString() + "%"
            }


            if ((layoutParams.screenBrightness * 100).toInt()
                    .toString() == "1"
            )
                binding.progressBrightness?.progress = ((0).toFloat().toInt())
            else
                binding.progressBrightness?.progress = ((layoutParams.screenBrightness * 100).toInt())

            // Writing the attributes back is what applies the new brightness to the window.
            window.attributes = layoutParams


        } catch (e: Exception) {

            CrashLogger.logException(e, "Exception brightness :")
        }

    }


    /**
     * Adds change, scaled by the stream maximum, to the volume read at the gesture's start, then
     * updates the icon and the bar.
     */
    fun changeVolume(change: Float) {

        try {

            if (savedVolume == -1) {
                savedVolume = audioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC)
                if (savedVolume < 0) savedVolume = 0
            }

            val max = audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            if (max != null) {
                // With max 15, savedVolume 5 and change 0.3, this gives (0.3 * 15) + 5 = 9.5. The
                // stream is set to 9 after the clamp to [0, max].
                var volume = change * max + savedVolume
                if (volume > max) volume = max.toFloat() else if (volume < 0) volume = 0f
                audioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, volume.toInt(), 0)

                // The percentage comes from the value before truncation: 9.5 of 15 shows 63% while
                // the stream gets 9. Only an exact 0 reads Off.
                val percent = (1.0f * volume) / max * 100
                var volumeText = percent.toInt().toString() + "%"
                if (volume == 0f) volumeText = "Off"

                Log.e("onVolumeSlide", "onVolumeSlide: i $percent vol $volume s $volumeText ")
                // change volume icon

                if (volumeText == "Off")
                {
                    binding.volumeIcon.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_volume_off))

                }
                else
                {
                    binding.volumeIcon.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_volume_up))
                }

                binding.progressVolume?.setProgress(percent.toInt())
            }

        } catch (e: Exception) {
            CrashLogger.logException(e, "Exception : on VolumeSlide ")

        }
    }

    /**
     * Clears the shared ad flags before calling super. It then releases the native ad and the
     * shared player and gives up audio focus. Any exception in that teardown is swallowed.
     */
    override fun onDestroy() {
        AdConfig.nativeBannerRunning = false
        AdConfig.cachedAd = null
        super.onDestroy()
        try {
            isClickFromButton = false
            nativeAd?.destroy()
            player?.playWhenReady = false
            player?.stop()
            player?.release()
            audioManager?.let {
                it.abandonAudioFocus(this)
                audioManager = null
            }
        } catch (e: Exception) {
        }
    }

    val mainViewModel: MainViewModel by viewModels()
    val nativeBannerModel: NativeBannerModel by viewModels()


    val billingViewModel: BillingProcessorViewModel by viewModels()

    /**
     * Runs when the banner countdown ends and reloads the banner unless the activity is finishing.
     */
    val timerCallback: () -> Unit = {
        if (!this@ViewStatusActivity.isFinishing) {
            refreshRequestAd()
        }
    }

    val logTag = "view-status-activity"

    /**
     * Starts the refresh countdown only for a loaded NativeAd, and only when remote config asks
     * for it. refreshTime is multiplied by 1000, so 30 becomes an interval of 30000.
     */
    val nativeBannerCallback: (Any?) -> Unit = { nativeAd: Any? ->
        println("$logTag HomeNativeBannerExperiment called")

        if (nativeAd is NativeAd && !this@ViewStatusActivity.isFinishing) {
            nativeBannerModel.utilsRepo.remoteConfig?.let { remoteConfig ->
                val isNeedRefreshNative = remoteConfig.refresh.nativeRefresh.toRefresh
                println("$logTag HomeNativeBannerExperiment isNeedRefreshNative:$isNeedRefreshNative")

                if (isNeedRefreshNative) {
                    nativeBannerModel.refreshInterval = remoteConfig.refresh.nativeRefresh.refreshTime * 1000L
                    nativeBannerModel.startCountDown(timerCallback)
                }
            }
        }
    }

    /**
     * Requests a fresh banner into adFrameMedia as a refresh of an already filled slot. With no
     * remote config it does nothing.
     */
    val refreshRequestAd: () -> Unit = {
        val ourRefreshableNativeContainer = binding.adFrameMedia
        val isUserRemoteConfig = nativeBannerModel.utilsRepo.remoteConfig
        println("$logTag HomeNativeBannerExperiment refreshRequestAd called ResponseRemoteConfig:${Gson().toJson(isUserRemoteConfig)}")

        isUserRemoteConfig?.let {
            nativeBannerModel.loadNativeBanner(
                isUserRemoteConfig,
                ourRefreshableNativeContainer,
                isEmpty = false,
                isRefreshAd = true,
                onResultLogger = BannerResultLogger(this@ViewStatusActivity),
                onRequestLogger = BannerRequestLogger(this@ViewStatusActivity)
            )
        }
    }

   /** Deletes a status file, as the delete button's listener calls it. */
   fun deleteStatus(filePath: String) = deleteStatusFile(filePath)

   /**
    * Resolves a media-store URI for the path and asks the user to confirm the deletion. The answer
    * comes back in onActivityResult under request code 100. Types 1 and 6 use the image lookup and
    * type 2 the video lookup.
    */
   fun deleteStatusFile(filePath: String) {
       val file = File(filePath)
       val fileType = StatusUtils.getFileType(filePath).mimeType
       var uri: Uri
       if (fileType == 1) {
           uri = StatusUtils.getImageUriForPath(this, file.absolutePath)
       } else if (fileType == 6) {
           uri = StatusUtils.getImageUriForPath(this, file.absolutePath)
       } else if (fileType == 2) {
           uri = StatusUtils.getVideoUriForPath(this, file.absolutePath)
       } else {
           // Any other type: the Files table is searched by path, and the id of the last matching
           // row goes onto an audio URI. With no match the id stays 0.
           var audioId: Long = 0
           val filepath = file.absolutePath
           val cursor = this.contentResolver.query(
               MediaStore.Files.getContentUri("external"), arrayOf(
                   MediaStore.Files.FileColumns._ID,
                   MediaStore.MediaColumns.DATA
               ),
               MediaStore.MediaColumns.DATA + "=?",
               arrayOf(filepath),
               null
           )
           if (cursor != null) {
               while (cursor.moveToNext()) {
                   val idIndex = cursor.getColumnIndex(MediaStore.Audio.Media._ID)
                   audioId = cursor.getString(idIndex).toLong()
               }
               cursor.close()
           }
           uri = ContentUris.withAppendedId(
               MediaStore.Audio.Media.getContentUri("external"),
               audioId
           )
       }
       StatusUtils.logStatus("CheckFileTypeHere: filePath: " + file.absolutePath + " fileType: " + fileType + ", Uri:" + uri)


       val fileToDelete = ArrayList<Uri>()
       fileToDelete.add(uri)

      // createDeleteRequest exists only from API 30, and below that level no request is started
      // here.
      if (Build.VERSION.SDK_INT >= 30)
       {
           try {
               val intentSender =  MediaStore.createDeleteRequest(contentResolver,
                   fileToDelete).intentSender
               startIntentSenderForResult(intentSender, 100, null, 0, 0,
                   0)

           } catch (e: IntentSender.SendIntentException) {
           }
       }

    }
    
    /**
     * Loads one native ad for adId. RefreshListener places it in adFrameMedia, and the listener
     * here only logs failures, impressions and loads. onCreate calls this with an ad unit id
     * chosen by strategy.
     */
    fun loadMediaNative(adId: String) {
        StatusUtils.noOpContextLog(this, "MediaNative  ad Request")
        
        val builder = AdLoader.Builder(this, adId)
        
        builder.forNativeAd(RefreshListener(this, 17))
        
        
        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                
                val loadError =
                    "domain: " + loadAdError.domain + ", code: " + loadAdError.code + ", message: " + loadAdError.message + "\""
                
                logMessage("Native ad failed media :", loadError, "StatusSaverInfo")
            }
            
            override fun onAdImpression() {
                super.onAdImpression()
                StatusUtils.logAdImpression(this@ViewStatusActivity, "Media Native")
            }
            
            override fun onAdLoaded() {
                super.onAdLoaded()
                StatusUtils.noOpContextLog(this@ViewStatusActivity, "Media Native Ad Loaded")
            }
        }).withNativeAdOptions(
            com.google.android.gms.ads.nativead.NativeAdOptions.Builder().setAdChoicesPlacement(
                com.google.android.gms.ads.nativead.NativeAdOptions.ADCHOICES_TOP_RIGHT
            ).build()
        ).build()
        
        adLoader.loadAd(AdRequest.Builder().build())
    }
    
    
    /**
     * Focus changes are only logged; playback is neither paused nor resumed here.
     */
    override fun onAudioFocusChange(focusChange: Int) {
        StatusUtils.logStatus("onAudio Focus Changes")
    }

    /**
     * super is not called, so the default back handling does not run. For purchasers the stored
     * media ad is cleared first, as onPageSelected also does.
     */
    override fun onBackPressed() {
        if (billingViewModel.isPurchased()) InterstitialAdManager.mediaAd = null
        InterstitialAdManager.showMediaAd(this)
    }

    /**
     * On a confirmed delete, the current page's item is removed and the pager is redrawn. Removing
     * page 2 of 4 leaves 3 items, with the old page 3 now at index 2.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        StatusUtils.logStatus("onActivityResult")
        // 100 is the delete request started in deleteStatusFile
        if (100 == requestCode && resultCode == RESULT_OK) {
            try {
                val msg = resources.getString(R.string.deleted_successfully)
                StatusUtils.showToast(this, msg)
                statusItems?.removeAt(binding.vpstatusShow.currentItem)
                binding.vpstatusShow.adapter?.notifyDataSetChanged()
                updateNavigationArrows()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Passes the context returned by LocaleHelper.applyLocale to super, so the resources this
     * activity loads come from that context.
     */
    override fun attachBaseContext(newBase: Context) {
      
        val locale = LocaleHelper.applyLocale(newBase)
        super.attachBaseContext(locale)
    }
    
    
    /**
     * The order of steps matters. The binding must exist before any view access, the page callback
     * is registered before the list is filled, and statusItems is created before the IO coroutine
     * adds to it.
     */
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        binding = ViewStatusBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Read once here for strategy 2; the strategy value itself is read again from the model
        // below.
        val  remoteConfig = nativeBannerModel.utilsRepo.remoteConfig


        try {
            supportActionBar?.hide()
        } catch (_: Exception) {
        }
        
        gestureDetector = GestureDetectorCompat(this, this)

        Log.d("CheckUserRemote", "${billingViewModel.isPurchased()}, showMediaBanner ${AdConfig.showMediaBanner} connectionType ${StatusUtils.getNetworkStatus(this)}")
        
        // The banner loads only when it is enabled, the device is online and the user has not
        // purchased. Strategy 0 or a missing config uses media_NativeID, 1 uses viewer_native_new,
        // and 2 uses the remote-config banner. Any other strategy loads nothing.
        if (AdConfig.showMediaBanner && StatusUtils.getNetworkStatus(this) != 0 && !billingViewModel.isPurchased())
        {
            val strategy = nativeBannerModel.utilsRepo.remoteConfig?.strategy
            Log.d("CheckUserRemote", "strategy $strategy")
            
            when (strategy) {
                0, null -> {
                
                    loadMediaNative(getString(R.string.media_NativeID))
                }
                1 -> {
                    loadMediaNative(getString(R.string.viewer_native_new))
                }
                2 -> {
                   
                    remoteConfig?.let {
                        println("$logTag HomeNativeBannerExperiment implementAdsNew1 called ResponseRemoteConfig:${Gson().toJson(it)}")
                       
                        nativeBannerModel.loadNativeBanner(
                            remoteConfig,
                            binding.adFrameMedia,
                            isEmpty = true,
                            isRefreshAd = false,
                            onResultLogger = AdLoadResultLogger(this),
                            onRequestLogger = NativeBannerLoadLogger(this)
                        )
                    }
                }
            }
        }
       
        else
        {
            // No banner is requested, so the ad frame is hidden.
            binding.adFrameMedia.visibility = View.GONE
        }

        //ad for single status view
        Log.d("_DataRemoteConfig", "onCreate: AdValue : " + intent.getBooleanExtra("IsAdShow", false));

        // A new interstitial is loaded unless the caller passed IsAdShow as true. Any earlier
        // stored ad is dropped first, and MediaInterstitialCallback receives the result.
        if (AdConfig.showInterstitial && StatusUtils.getNetworkStatus(this) != 0 && (!intent.getBooleanExtra("IsAdShow", false)))
        {
            if (!billingViewModel.isPurchased())
            {
                StatusUtils.noOpContextLog(this, "Media Interstitial Ad Request")
                if (InterstitialAdManager.mediaAd != null) {
                    InterstitialAdManager.mediaAd = null
                }
                val adRequest: AdRequest = AdRequest.Builder().build()
                InterstitialAd.load(this, getString(R.string.media_InterstitialID), adRequest,
                    MediaInterstitialCallback(this)
                )
            }
        }

        // Audio focus is requested only for statusType 2 and 3; audioManager stays null otherwise.
        if (AppConstants.statusType == 2 || AppConstants.statusType == 3) {
            if (audioManager == null) audioManager =
                getSystemService(AUDIO_SERVICE) as AudioManager
            audioManager!!.requestAudioFocus(
                this,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            )
        }


        with(this.window) {
            statusBarColor = ContextCompat.getColor(this@ViewStatusActivity, R.color.black)
            navigationBarColor = resources.getColor(R.color.black)
        }
        
        // Types 3 and 4 replace download with delete, and type 4 also hides repost. Types outside
        // 1 to 4 keep the layout's title.
        when (AppConstants.statusType) {
            1 -> { binding.txtTitle.text =
                resources.getString(R.string.tab_one)
            }
            2 -> { binding.txtTitle.text =
                resources.getString(R.string.tab_two)

            }
            3 -> {
                binding.txtTitle.text =
                    resources.getString(R.string.tab_three)
                binding.lnDelete?.visibility = View.VISIBLE
                binding.lnDownload?.visibility = View.GONE
            }

            4 -> {
                binding.txtTitle.text =
                    resources.getString(R.string.recovered_file)
                binding.lnDelete?.visibility = View.VISIBLE
                binding.lnDownload?.visibility = View.GONE
                binding.lnRepost?.visibility = View.GONE

            }
        }

        statusItems = ArrayList()
        statusItems?.clear()

/// Next Status
        binding.btnNextMove.setOnClickListener(ViewStatusClickListener(this, 0))

/// Previous Status
        binding.btnPreviousMove.setOnClickListener(ViewStatusNavListener(this, 0))


        val pageChangeCallback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {

            // Runs for each settled page, in this order: a possible interstitial, then the saved
            // marker, then the date. It also triggers an arrow update through boolLogger.
            override fun onPageSelected(position: Int) {

                try {

                    statusItems?.let { list ->

                        StatusUtils.boolLogger?.invoke(true)

                        if (!isFirstSelection) {

                            StatusUtils.logStatus("onPageSelected: isClickFromButton $isClickFromButton")

                            // An empty list hands over to showMediaAd, as a back press does.
                            when (list.size) {

                                0 -> {
                                    if (billingViewModel.isPurchased()) InterstitialAdManager.mediaAd = null
                                    StatusUtils.logStatus("onPageSelected: finish ")
                                    InterstitialAdManager.showMediaAd(this@ViewStatusActivity)
                                }

                                else -> {
                                    StatusUtils.logStatus("onPageSelected: else code is executed ")

                                    // A swipe shows any waiting interstitial with
                                    // PageFullScreenCallback, which does not move the page. A
                                    // button move skips it, and either way the flag ends as false.
                                    if (!isClickFromButton) {
                                        StatusUtils.logStatus("onPageSelected: is click t isClickFromButton $isClickFromButton")

                                        isClickFromButton = false

                                        if (billingViewModel.isPurchased()) InterstitialAdManager.mediaAd = null
                                        if (InterstitialAdManager.mediaAd != null) {
                                            StatusUtils.logStatus("onPageSelected: onClick Ad Showed from page selected ")
                                            app.dialog.AppConstants.adClicked = true
                                            InterstitialAdManager.mediaAd?.fullScreenContentCallback = PageFullScreenCallback(this@ViewStatusActivity)
                                            InterstitialAdManager.mediaAd?.show(this@ViewStatusActivity)
                                        }

                                    } else {

                                        isClickFromButton = false
                                    }

                                }
                            }

                        } else {

                            isFirstSelection = false
                        }

                        for (name in AppConstants.savedNames) {
                            AppLogger.log("downloadChecked loop $name")
                        }
                        AppLogger.log("downloadChecked 000 " + AppConstants.savedNames.contains(currentName)
                                + ", name: " + currentName +", listSize: "+AppConstants.savedNames.size)
                        // The saved marker is keyed by file name only, so any name listed in
                        // savedNames shows as saved.
                        if (app.dialog.AppConstants.savedNames.contains(currentName)) {
                            binding.savedimage?.setImageDrawable(ContextCompat.getDrawable(this@ViewStatusActivity,R.drawable.ic_baseline_check_24))
                            binding.txtDownloadMessage?.text =
                                resources.getString(R.string.saved)
                            AppLogger.log("downloadChecked 0 " + AppConstants.savedNames.contains(currentName)
                                    + ", name: " + currentName)
                        }
                        else {

                            AppLogger.log("downloadChecked 1 " + AppConstants.savedNames.contains(currentName)
                                    + ", name: " + currentName)
                            binding.txtDownloadMessage?.text =
                                resources.getString(R.string.download)
                            binding.savedimage?.setImageDrawable(ContextCompat.getDrawable(this@ViewStatusActivity,R.drawable.ic_download_round))
                        }

                        // Dates come from the source list at the same position. That position
                        // matches because statusItems was copied from that list in order. Type 4
                        // also retitles the page with its media type.
                        when (AppConstants.statusType) {

                            1 -> {
                                AppConstants.imageList.let {
                                    binding.txtDateTime?.text = StatusUtils.formatDate(it[position].date)
                                }
                            }
                            2 -> {
                                AppConstants.videoList.let {
                                    binding.txtDateTime?.text = StatusUtils.formatDate(it[position].date)

                                }                       }
                            3 -> {
                                AppConstants.savedItems.let {
                                    binding.txtDateTime?.text = StatusUtils.formatDate(it[position].date)

                                }                        }
                            4 -> {
                                AppConstants.mediaModels.let {
                                    binding.txtDateTime?.text = StatusUtils.formatDate(it[position].file.lastModified())
                                    binding.txtTitle?.text = StatusUtils.getMediaTypeLabel(this@ViewStatusActivity,it[position].mediaType) + " (" + resources.getString(R.string.recovered_file) + ")"
  
                                }
                            }
                            else -> {

                            }
                        }
                    }

                } catch (e: Exception) {
                    Log.e("StatusSaverInfo", "page $position not shown", e)
                    // The previous page's date is not left beside this one.
                    binding.txtDateTime?.text = ""
                }
                
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        }



        // Registered before the coroutine fills statusItems, so onPageSelected works on whatever
        // the list holds when it runs.
        binding.vpstatusShow.registerOnPageChangeCallback(pageChangeCallback)

        // Copies the chosen source list into statusItems off the main thread; types 3 and 4 turn
        // file paths into URIs with Uri.parse. invokeOnCompletion then runs viewStatusCoroutine on
        // the main thread after the copy finishes or fails.
        CoroutineScope(Dispatchers.IO).launch {


            when (AppConstants.statusType) {

                1 -> {
                    AppConstants.imageList.let {
                        for (items in it) {
                            Log.e("_DataRemoteConfig", "getCurrentName-2: ${items.name}")
                            statusItems?.add(StatusItem(items.name, items.uri))
                        }
                    }
                }
                2 -> {
                    AppConstants.videoList.let {
                        for (items in it) {
                            statusItems?.add(StatusItem(items.name, items.uri))
                        }
                    }                       }
                3 -> {
                    AppConstants.savedItems.let {
                        for (items in it) {
                            statusItems?.add(StatusItem(items.name, Uri.parse(items.path)))
                        }
                    }                        }
                4 -> {
                    AppConstants.mediaModels.let {
                        for (items in it) {
                            statusItems?.add(StatusItem(items.file.name , Uri.parse(items.file.path)))
                        }
                    }
                }
                else -> {

                }
            }


        }.invokeOnCompletion {

            CoroutineScope(Dispatchers.Main).launch {
                viewStatusCoroutine(this@ViewStatusActivity);
            }

        }


        // Raise the inner RecyclerView's touch slop so vertical gestures are not taken as page swipes
        // Looks the fields up by their declared names, ViewPager2.mRecyclerView and
        // RecyclerView.mTouchSlop. getDeclaredField throws if either is absent.
        val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView");
        recyclerViewField.isAccessible = true;
        val recyclerView = recyclerViewField[binding.vpstatusShow] as RecyclerView;
        val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop");
        touchSlopField.isAccessible = true;
        val touchSlop = touchSlopField[recyclerView]
        // The slop is multiplied by 4, so a slop of 16 pixels becomes 64 and a drag must travel
        // further before the pager treats it as a swipe.
        touchSlopField.set(recyclerView,
            (touchSlop as Int)*4  );




        /// Download Status
        StatusUtils.setDebouncedClickListener(binding.savedimage) {
            // First-time click events are logged only for types 1 and 2.
            when (app.dialog.AppConstants.statusType) {
                1 -> StatusUtils.logFirstTimeEvent(this, "images_download_click", "images_download_click")
                2 -> StatusUtils.logFirstTimeEvent(this, "videos_download_click", "videos_download_click")
            }

            StatusUtils.logStatus("Download Status")

            // A name already in savedNames only gets a toast, and nothing is saved again.
            if (app.dialog.AppConstants.savedNames.contains(currentName)) {
                val msg = resources.getString(R.string.already_saved)
                StatusUtils.showToast(this@ViewStatusActivity, msg)
            }
            
            else
            {
                // On a day other than the stored date, a counter of 0 opens the rating dialog and
                // a counter of 6 opens the feedback dialog. The counter grows by one on every save
                // either way.
                if (!StatusPrefs.getCurrentDate(this).equals(StatusUtils.getTodayDate(this), ignoreCase = false) && StatusPrefs.getNumber(this) == 0) {

                    HelpDialog(this).showRatingDialog(ShowViewStatusFeedbackAction(this))

                } else if (!StatusPrefs.getCurrentDate(this).equals(StatusUtils.getTodayDate(this), ignoreCase = false) && StatusPrefs.getNumber(this) == 6) {

                    HelpDialog(this).showFeedbackDialog(ShowViewStatusRatingAction(this));

                }
                val number = StatusPrefs.getNumber(this) + 1;
                StatusPrefs.getPrefs(this).edit().putInt("number", number).apply()



                AppLogger.log("checkPathHere " + 
                        statusItems?.get(binding.vpstatusShow.currentItem)!!.uri
                )

                // Names ending in .mp4 are saved as video, through the media store on API 30 and
                // above. Every other name is saved as an image.
                if (currentName.endsWith(".mp4")) {
                    if (Build.VERSION.SDK_INT >= 30) {
                        StatusStorage.saveVideoToMediaStore(
                            this, currentUri, currentName
                        )
                    } else {
                        StatusStorage.saveVideo(this, currentUri, currentName)
                    }

                    val nonNullEvent: String = app.dialog.AppConstants.videoDownloadEvent

                    StatusUtils.logFirstTimeEvent(this, nonNullEvent, nonNullEvent)

                } else {
                    StatusStorage.saveStatusImage(this, currentUri, currentName)
                    val nonNullEvent = app.dialog.AppConstants.imageDownloadEvent
                    StatusUtils.logFirstTimeEvent(this, nonNullEvent, nonNullEvent)


                }
                val msg = resources.getString(R.string.status_saved)
                StatusUtils.showToast(this@ViewStatusActivity, msg)
                // The marker is set here directly, because onPageSelected only sets it when the
                // page changes.
                binding.savedimage?.setImageDrawable(ContextCompat.getDrawable(this@ViewStatusActivity,R.drawable.ic_baseline_check_24))
                binding.txtDownloadMessage?.text = resources.getString(R.string.saved)

                mainViewModel.refresh()

            }

        }

// Share Status
        binding.sharePost.setOnClickListener(ViewStatusClickListener(this, 1))
        binding.backArrow.setOnClickListener(ViewStatusNavListener(this, 1))



// Repost
        binding.repostPost.setOnClickListener(ViewStatusClickListener(this, 2))


        //  Delete Status for recovery file
        binding.deletePost.setOnClickListener(ViewStatusNavListener(this, 2))


// Whenever user scroll the screen
        binding.vpstatusShow.registerOnPageChangeCallback(PageListener())




        updateNavigationArrows()

        // The page callback calls this with true on every selection, which recomputes the arrows;
        // false hides both arrows.
        StatusUtils.boolLogger = { it ->
            if (!it) {
                binding.btnNextMove.visibility = View.GONE
                binding.btnPreviousMove.visibility = View.GONE
            } else {
                updateNavigationArrows()
            }

        }

    }

    /**
     * Shows only the arrows that lead somewhere. With 5 items, page 0 shows next, page 4 shows
     * previous, and pages 1 to 3 show both. A single item hides both.
     */
    fun updateNavigationArrows() {
        statusItems?.let { list ->
            when {
                list.size == 1 -> {
                    binding.btnNextMove.visibility = View.GONE
                    binding.btnPreviousMove.visibility = View.GONE
                }
                binding.vpstatusShow.currentItem == 0 -> {
                    binding.btnNextMove.visibility = View.VISIBLE
                    binding.btnPreviousMove.visibility = View.GONE
                }
                binding.vpstatusShow.currentItem == list.size-1 -> {
                    binding.btnNextMove.visibility = View.GONE
                    binding.btnPreviousMove.visibility = View.VISIBLE
                }
                else -> {
                    binding.btnNextMove.visibility = View.VISIBLE
                    binding.btnPreviousMove.visibility = View.VISIBLE
                }
            }
        }
    }


}
