/*
 * Shows a full-screen pager of statuses for the tab in AppConstants.selectedTab, with a save
 * badge, a date label and previous/next arrows for each page. onCreate builds the view, may
 * request a native ad and preload an interstitial, copies the tab's entries into statusItems on an
 * IO coroutine, and then refreshes the arrows on the main thread. Page changes may show the
 * interstitial held in the shared AdManager slot, and the three FullScreenContentCallback classes
 * clear that slot and AppConstants.isAdShowing, two of them then moving the pager one page. Drags
 * reported through the GestureDetector listener methods change volume on the right half of the
 * screen and brightness on the left, measured from a start level that resetGestureState clears.
 * The shared player is paused in onPause and released, with audio focus, in onDestroy.
 */
package com.wa.status.app.downloader.photo.video.status.view

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.GestureDetectorCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.wa.status.app.downloader.photo.video.status.R
import com.wa.status.app.downloader.photo.video.status.interfaces.viewmodel.MainViewModel
import c4.AppConfig
import p4.AdManager
import p4.InterstitialLoadCallback
import s4.FragmentViewStatusBinding
import t4.AppConstants
import t4.AppUtils
import t4.LocaleWrapper
import w4.MediaItem
import x4.BaseActivity
import x4.ViewStatusClickListener
import x4.AdLoadListener
import o4.StatusAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.lang.reflect.Field
import java.util.ArrayList

class ViewStatusFragment : BaseActivity(), AudioManager.OnAudioFocusChangeListener,
    GestureDetector.OnGestureListener {

    companion object {
        /**
         * As a companion member it outlives any single instance of this screen; onPause pauses it
         * and onDestroy stops and releases it.
         */
        var player: ExoPlayer? = null
        /**
         * Sets the drag scale in onScroll: the delta is the drag in pixels divided by gestureRange
         * / 2, which is 350 with 700 (integer division), so a 350 px drag upward gives a delta of
         * 1.0.
         */
        var gestureRange = 700
        var isFirstLoad = false

    }

    /**
     * Precondition for both: statusItems must hold an entry at the pager's current index, or the
     * !! or the list lookup throws, for example before the IO copy has filled the list.
     */
    fun getCurrentPath(): String = statusItems!![binding.vpstatusShow.currentItem].path
    fun getCurrentUri(): Uri = statusItems?.get(binding.vpstatusShow.currentItem)!!.uri

    lateinit var binding: FragmentViewStatusBinding
    var adapter: StatusAdapter? = null
    var statusItems: ArrayList<MediaItem>? = null
    /**
     * Feeds touch events to this class's GestureDetector callbacks, with this screen as both
     * context and listener.
     */
    var adHelper: GestureDetectorCompat? = null
    val viewModel: MainViewModel by viewModels()
    /**
     * startBrightness and startVolume use -1 to mean "not captured yet": the first adjust call of
     * a drag records the current level, and resetGestureState sets them back to -1.
     */
    var startBrightness: Float = -1f
    var audioManager: AudioManager? = null
    /**
     * onDown sets isFirstScroll so the first onScroll of a gesture fixes isVerticalScroll and
     * isRightSideScroll, which then hold for the rest of that gesture.
     */
    var isFirstScroll: Boolean = false
    var isRightSideScroll: Boolean = false
    var isVerticalScroll: Boolean = false
    /**
     * When true, the next onPageSelected skips the interstitial and sets the flag back to false.
     */
    var isClickFromButton: Boolean = false
    var nativeAd: NativeAd? = null
    var startVolume = -1
    var newPosition = -1L
    /**
     * The first onPageSelected after setup only clears this flag, so the page shown on opening
     * triggers neither an ad nor the empty-list finish.
     */
    var isInitialPage: Boolean = true
    /**
     * Registered as a second page callback; it only logs the selected index, and its other two
     * methods do nothing.
     */
    private class PageChangeLogger : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(Selected_Page: Int) {
            Log.e("Selected_Page", Selected_Page.toString())
        }
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {

        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

     /**
      * Order matters here: binding must exist before anything reads it, statusItems is created
      * before the page callback can read it, and AppUtils.visibilityCallback is assigned last,
      * after the arrows get their first state.
      */
     override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentViewStatusBinding.bind(layoutInflater.inflate(R.layout.fragment_view_status,null,false))
         setContentView(binding.root)
         try {
             supportActionBar?.hide()
         }catch (_:Exception){}

         adHelper = GestureDetectorCompat(this, this)
        // The native ad is requested only when AppConfig enables it and getConnectionType is not
        // 0; otherwise its container is hidden so no empty frame remains.
        if (AppConfig.showNativeAds && AppUtils.getConnectionType(this) != 0) {

            val adId: String = resources.getString(R.string.media_NativeID)

            val builder = AdLoader.Builder(this, adId)
            builder.forNativeAd(
                com.google.firebase.components.a(
                    22, this
                )
            )
            builder.withAdListener(AdLoadListener(this))
            val nativeOptions = NativeAdOptions.Builder()
            nativeOptions.e = 1
            builder.withNativeAdOptions(nativeOptions.build())
            builder.build().loadAd(AdRequest.Builder().build())

        } else {
            binding.adFrameMedia.visibility = View.GONE
        }
            Log.d(
            "_DataRemoteConfig",
            "onCreate: AdValue : ${intent.getBooleanExtra("IsAdShow", false)}"
        )

        // Preloads an interstitial only when enabled, connected, and the launching intent's
        // IsAdShow extra is false, which is the default when the extra is absent. Any ad already
        // in AdManager is dropped first; the page-change code shows whatever ad it finds in that
        // shared slot.
        if (AppConfig.showInterstitialAds && AppUtils.getConnectionType(this)!=0&&!intent.getBooleanExtra("IsAdShow", false)) {

            if (AdManager.interstitialAd != null) {
                AdManager.interstitialAd = null
            }
            AdRequest.Builder().build().also { adRequest ->
               InterstitialAd.load(
                    this,
                    getString(R.string.media_InterstitialID),
                    adRequest,
                    InterstitialLoadCallback(this)
                )

            }
        }

        // Tabs 2 and 3 request music-stream focus for the whole time the screen is open, and
        // onDestroy abandons it; on other tabs audioManager stays null.
        if (AppConstants.selectedTab == 2 || AppConstants.selectedTab == 3) {
            if (audioManager == null) {
                audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
            }
            audioManager!!.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        }
        window.statusBarColor = ContextCompat.getColor(this, R.color.black)
        window.navigationBarColor = resources.getColor(R.color.black)
        // Tab 3 swaps the download control for delete; any tab other than 1 to 3 keeps the
        // layout's default title.
        if (AppConstants.selectedTab == 1) {
            binding.txtTitle.text = resources.getString(R.string.tab_one)
        } else if (AppConstants.selectedTab == 2) {
            binding.txtTitle.text = resources.getString(R.string.tab_two)
        } else if (AppConstants.selectedTab == 3) {
            binding.txtTitle.text = resources.getString(R.string.tab_three)
            binding.lnDelete.visibility = View.VISIBLE
            binding.lnDownload.visibility = View.GONE

        }
        // Starts empty and is filled by the IO job below, so until that finishes any lookup by
        // page index finds nothing.
        statusItems = ArrayList()
        statusItems!!.clear()
        binding.btnNextMove.setOnClickListener(ViewStatusClickListener(this,0))
        binding.btnPreviousMove.setOnClickListener(ViewStatusClickListener(this,1))
         // On each selection it asks visibilityCallback to redraw the arrows, may show an
         // interstitial, and then sets the save badge and date for the new page. Any exception
         // along the way is logged in the catch.
         val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {

                try {
                    if(statusItems != null) {
                        // Once onCreate has assigned the callback, true makes
                        // updateNavigationButtons run for the new page.
                        AppUtils.visibilityCallback?.invoke(true)
                        if (!isInitialPage) {
                            AppUtils.log("onPageSelected: isClickFromButton ${isClickFromButton}")
                            // An empty list means nothing is left to show, so the screen ends
                            // through AdManager.onFinish instead of showing an ad.
                            if (statusItems!!.size == 0) {
                                AppUtils.log("onPageSelected: finish ")
                                AdManager.onFinish(this@ViewStatusFragment)

                            } else {
                                AppUtils.log("onPageSelected: else code is executed ")
                                if (!isClickFromButton) {
                                    AppUtils.log("onPageSelected: is click t isClickFromButton ${isClickFromButton}")
                                    isClickFromButton = false
                                    // An ad is shown only if one is loaded; isAdShowing stays true
                                    // until PageSelectAdCallback sees it dismissed or failing.
                                    if (AdManager.interstitialAd != null) {
                                        AppUtils.log("onPageSelected: onClick Ad Showed from page selected ")
                                        AppConstants.isAdShowing = true
                                        AdManager.interstitialAd?.setFullScreenContentCallback(
                                            PageSelectAdCallback(this@ViewStatusFragment)
                                        )
                                        AdManager.interstitialAd?.show(this@ViewStatusFragment)
                                    }
                                } else {
                                    isClickFromButton = false
                                }
                            }
                        } else {
                            isInitialPage = false
                        }

                        // The badge reads Saved when the current path is in
                        // AppConstants.savedPaths and Download otherwise; getCurrentPath throws if
                        // statusItems has no entry for this page, which lands in the catch.
                        if (AppConstants.savedPaths.contains(getCurrentPath())) {
                            binding.savedimage.setImageDrawable(
                                ContextCompat.getDrawable(
                                    this@ViewStatusFragment,
                                    R.drawable.ic_baseline_check_24
                                )
                            )
                            binding.txtDownloadMessage.text =
                                this@ViewStatusFragment.resources.getString(R.string.saved)

                        } else {
                            binding.txtDownloadMessage.text =
                                this@ViewStatusFragment.resources.getString(
                                    R.string.download
                                )
                            binding.savedimage.setImageDrawable(
                                ContextCompat.getDrawable(
                                    this@ViewStatusFragment,
                                    R.drawable.ic_download_round
                                )
                            )

                        }

                        // The timestamp comes from the tab's own list at the same position, which
                        // relies on statusItems keeping that list's order, as the IO copy does. An
                        // unknown tab returns before the label is set.
                        var dateTime: Long
                        if (AppConstants.selectedTab == 1) {
                            dateTime = AppConstants.tabOneStatuses.get(position).timestamp
                        } else if (AppConstants.selectedTab == 2) {
                            dateTime = AppConstants.tabTwoStatuses.get(position).timestamp

                        } else if (AppConstants.selectedTab == 3) {
                            dateTime = AppConstants.tabThreeStatuses.get(position).timestamp

                        } else {
                            return
                        }
                        binding.txtDateTime.text = AppUtils.formatDate(dateTime)

                    }
                } catch (e: Exception) {
                    Log.e("StatusSaverInfo", "page $position not shown", e)
                    // The previous page's date is not left beside this one.
                    binding.txtDateTime.text = ""
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }
        }

        binding.vpstatusShow.registerOnPageChangeCallback(pageChangeListener)
        // Copies the chosen tab's entries in order. Tab 3 builds each Uri from the stored path
        // string; tabs 1 and 2 reuse the stored uri.
        val loadJob = CoroutineScope(Dispatchers.IO).launch {
            if (AppConstants.selectedTab == 1) {
                for (statusFile in AppConstants.tabOneStatuses) {
                    statusItems?.add(MediaItem(statusFile.uri, statusFile.name))
                }
            } else if (AppConstants.selectedTab == 2) {
                for (statusFile in AppConstants.tabTwoStatuses) {
                    statusItems?.add(
                        MediaItem(
                            statusFile.uri, statusFile.name
                        )
                    )
                }
            } else if (AppConstants.selectedTab == 3) {
                for (statusFile in AppConstants.tabThreeStatuses) {
                    statusItems?.add(
                        MediaItem(
                            statusFile.path.toUri(), statusFile.name
                        )
                    )
                }
            } else {
                return@launch
            }
        }
        // invokeOnCompletion fires whether the job completes, is cancelled or fails; the hop to
        // Main is needed because updateNavigationButtons changes views.
        loadJob.invokeOnCompletion {
            CoroutineScope(Dispatchers.Main).launch {
                updateAfterLoad()

            }
        }
        // Multiply an int setting of the pager's inner RecyclerView by four, both looked up by reflection
        val viewPager = binding.vpstatusShow
        // getDeclaredField looks only at the named class's own fields, and setting isAccessible
        // lets get and set reach the field whatever its visibility.
        val recyclerViewField: Field = ViewPager2::class.java.getDeclaredField("y")
        recyclerViewField.isAccessible = true
        val pagerRecyclerView = recyclerViewField.get(viewPager) as RecyclerView
        val scaledField: Field = RecyclerView::class.java.getDeclaredField("m0")
        scaledField.isAccessible = true
        scaledField.set(pagerRecyclerView, (scaledField.get(pagerRecyclerView) as Int) * 4)
        // All buttons share one listener class, told apart by the int code passed with it.
        binding.savedimage.setOnClickListener(ViewStatusClickListener(this,2))
        binding.sharePost.setOnClickListener(ViewStatusClickListener(this,3))
        binding.backArrow.setOnClickListener(ViewStatusClickListener(this,4))
        binding.repostPost.setOnClickListener(ViewStatusClickListener(this,5))
        binding.deletePost.setOnClickListener(ViewStatusClickListener(this,6))
        // ViewPager2 calls every registered callback on each change, so this one runs alongside
        // pageChangeListener.
        binding.vpstatusShow.registerOnPageChangeCallback(PageChangeLogger())
        // Runs now, while statusItems may still be empty, and again after the copy; an empty list
        // takes the currentItem == 0 branches, showing next and hiding previous.
        updateNavigationButtons()
        // false hides both arrows, and true recomputes them from the current page.
        AppUtils.visibilityCallback = {isVisible ->
            if (isVisible) {
                updateNavigationButtons()
            } else {
                binding.btnNextMove.visibility = View.GONE
                binding.btnPreviousMove.visibility = View.GONE
            }

        }

    }
    private fun updateAfterLoad(){
        updateNavigationButtons()
    }
    /**
     * Example with 5 items: page 0 shows only next, page 4 shows only previous, pages 1 to 3 show
     * both, and a single item hides both. A null list leaves the arrows as they are.
     */
    fun updateNavigationButtons() {
        statusItems?.let {
            if (it.size == 1) {
                binding.btnNextMove.visibility = View.GONE
            } else if (binding.vpstatusShow.currentItem == 0) {
                binding.btnNextMove.visibility = View.VISIBLE
            } else if (binding.vpstatusShow.currentItem == it.size-1) {
                binding.btnNextMove.visibility = View.GONE
            } else {
                binding.btnNextMove.visibility = View.VISIBLE
            }
            if (it.size == 1) {
                binding.btnPreviousMove.visibility = View.GONE
            } else if (binding.vpstatusShow.currentItem == 0) {
                binding.btnPreviousMove.visibility = View.GONE
            } else if (binding.vpstatusShow.currentItem == it.size-1) {
                binding.btnPreviousMove.visibility = View.VISIBLE
            } else {
                binding.btnPreviousMove.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Every resource lookup of this screen, including those in onCreate, goes through the context
     * LocaleWrapper.wrap returns.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleWrapper.wrap(newBase))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AppUtils.log("onActivityResult")
        // Request code 100 with RESULT_OK is treated as a finished delete: the current page's item
        // is removed, the pager's adapter is refreshed and the arrows are recomputed. Any
        // exception here, such as removing from an empty list, is ignored.
        if (100 == requestCode && resultCode == RESULT_OK ) {
            try {
                val toast: AppUtils = AppUtils
                toast.showToast(
                    this,
                    resources.getString(R.string.deleted_successfully)
                )
                // Removal uses the pager's current index, so it relies on statusItems and the
                // pager's pages sharing the same order.
                statusItems?.removeAt(binding.vpstatusShow.currentItem)
                binding.vpstatusShow.adapter?.notifyDataSetChanged()
                updateNavigationButtons()
            } catch (ignored: Exception) {
            }
        }
    }

    override fun onAudioFocusChange(focusChange: Int) {
        AppUtils.log("onAudio Focus Changes")
    }

   @Suppress("DEPRECATION")
   override fun onBackPressed() {
        // Leaving goes through AdManager.onFinish instead of the default back handling, which is
        // why super is not called.
        AdManager.onFinish(this)
    }

    /**
     * Only logs the path of each finished scan and does nothing on connect.
     */
    class MediaScanListener : MediaScannerConnection.MediaScannerConnectionClient {
        override fun onMediaScannerConnected() {
        }

        override fun onScanCompleted(path: String, uri: Uri?) {
            Log.d("path: ", path)
        }
    }


    /**
     * Playback is stopped before the player is released, and audio focus is given back after that;
     * an exception in any step skips the steps after it.
     */
    override fun onDestroy() {
        super.onDestroy()
        // The page callback captures this screen, so it goes with it.
        AppUtils.visibilityCallback = null
        try {
            isClickFromButton =false
            nativeAd?.destroy()
            player?.playWhenReady = false
            player?.stop()
            player?.release()
            if (audioManager != null) {
                audioManager?.abandonAudioFocus(this)
                audioManager = null
            }
       }catch (_:Exception){}
    }

    /**
     * Only flags a new gesture, so that the next onScroll picks direction and side again.
     */
    override fun onDown(e: MotionEvent): Boolean {
        AppUtils.log("onDown")
        isFirstScroll = true
        return false
    }

    override fun onFling(
        e1: MotionEvent,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        return false
    }

    override fun onLongPress(e: MotionEvent) {
    }

    /**
     * Pauses the shared player whenever the screen leaves the foreground; onResume does not
     * restart it.
     */
    override fun onPause() {
        player?.playWhenReady = false
        player?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * delta is a share of the full 0 to 1 range, added to the level captured at the start of the
     * drag. Example: start 0.5 with delta 0.3 gives 0.8, shown as "80%" with progress 80.
     */
    fun adjustBrightness(delta: Float) {
        try {
            // Captured once per drag. The <= 0 case includes the negative "no override" value of
            // WindowManager.LayoutParams, so a first drag on an unchanged window starts from 0.5.
            if (startBrightness < 0) {
                startBrightness = window.attributes.screenBrightness
                if (startBrightness <= 0.00f) {
                    startBrightness = 0.50f
                }else if (startBrightness < 0.01f) {
                    startBrightness = 0.01f
                }
            }
            binding.llBrightness.visibility = View.VISIBLE
            val layoutParams = window.attributes
            layoutParams.screenBrightness = (startBrightness + delta)
            // Clamped to 0.01 to 1.0; for example, start 0.5 with delta -0.7 gives -0.2, which
            // becomes 0.01.
            if (layoutParams.screenBrightness>1.0f){
                layoutParams.screenBrightness = 1.0f
            }else if (layoutParams.screenBrightness<0.01f){
                layoutParams.screenBrightness = 0.01f
            }
            // The 0.01 floor gives 1 when multiplied by 100 and truncated, so it is shown as "0%"
            // with progress 0.
            if ((100 * layoutParams.screenBrightness).toInt().toString() == "1") {
                binding.brightnessIcon.text = "0" + "%"
            } else {
                binding.brightnessIcon.text =
                    (100 * layoutParams.screenBrightness).toInt().toString() + "%"
            }
            if ((100 * layoutParams.screenBrightness).toInt().toString() == "1") {
                binding.progressBrightness.progress = 0
            } else {
                binding.progressBrightness.progress =
                    (100 * layoutParams.screenBrightness).toInt()
            }
            // Assigning window.attributes again is what makes the window apply the new brightness.
            window.attributes = layoutParams
        } catch (e: Exception) {
            AppUtils.log("Exception brightness :$e")

        }
    }

    fun adjustVolume(delta: Float) {
        try {
            // The stream level is read once per drag, and later calls add to this fixed start, so
            // the total drag distance sets the volume rather than the step since the last call.
            if (startVolume == -1) {
                startVolume = audioManager!!.getStreamVolume(
                    AudioManager.STREAM_MUSIC
                )
                if (startVolume < 0) {
                    startVolume = 0
                }
            }

            audioManager?.run {
                // Get the maximum volume
                val maxVolume = getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                // Example with max 15, start 5, delta 0.3: 5 + 0.3 * 15 = 9.5. The stream is set
                // to 9 by truncation, and the label shows 9.5 / 15 * 100 = "63%". A delta of 0
                // leaves the volume as it was.
                var newVolume = startVolume + (delta * maxVolume)
                // Clamped to 0 to max; for example, start 5 with delta 1.0 and max 15 gives 20,
                // which becomes 15.
                if (newVolume > maxVolume) {
                    newVolume = maxVolume.toFloat()
                } else if (newVolume < 0) {
                    newVolume = 0f
                }
                // Set the new volume

                setStreamVolume(
                    AudioManager.STREAM_MUSIC, newVolume.toInt(), 0
                )
                 val i = 1f * newVolume / maxVolume * 100
                // Calculate the percentage
                var s = (i).toInt().toString() + "%"

                // Only an exact 0 shows "Off" with the muted icon; any other value shows a
                // percentage and the volume-up icon.
                if (newVolume == 0f) {
                    s = "Off"
                    binding.volumeIcon.setImageDrawable(
                        ContextCompat.getDrawable(this@ViewStatusFragment, R.drawable.ic_volume_off)
                    )
                }else{
                    binding.volumeIcon.setImageDrawable(
                        ContextCompat.getDrawable(this@ViewStatusFragment, R.drawable.ic_volume_up)
                    )
                }
                Log.e("onVolumeSlide",
                    "onVolumeSlide: i $i vol $newVolume s $s ")
               binding.progressVolume.progress = i.toInt()

            }
        } catch (e: Exception) {
            AppUtils.log("Exception : on VolumeSlide $e")

        }
    }

    /**
     * event is the down event and event1 the current move, so y1 - y2 is the total upward drag so
     * far and turns positive as the finger rises. distanceX and distanceY are only the step since
     * the last call and are used once, to choose the mode.
     */
    override fun onScroll(
        event: MotionEvent,
        event1: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        try {
            val x1 = event.x
            val x2 = event1.x
            val y1 = event.y
            val y2 = event1.y

            val displayMetrics: DisplayMetrics = resources.displayMetrics
            val width = displayMetrics.widthPixels

            if (isFirstScroll) {
                // Set on the first call only: isVerticalScroll is true when the horizontal step is
                // at least the vertical one, and levels change only while it is false. The side
                // comes from where the finger went down.
                isVerticalScroll = Math.abs(distanceX) >= Math.abs(distanceY)
                isRightSideScroll = x1 > width * 0.5f
                isFirstScroll = false
            }

            if (!isVerticalScroll) {
                Log.e(
                    "onScroll",
                    "onScroll: else  condition "
                )
                // Right half drives volume and left half brightness. Example: brightness starting
                // at 0.5, dragged 175 px up, gives 0.5 + 175 / 350 = 1.0.
                if (isRightSideScroll) {
                    binding.llBrightness.visibility = View.GONE
                    binding.llVolume.visibility = View.VISIBLE
                    var newY = (y1 - y2) / (gestureRange / 2)
                    adjustVolume(newY)
                } else {
                    binding.llBrightness.visibility = View.VISIBLE
                    binding.llVolume.visibility = View.GONE
                    val newY = (y1 - y2) / (gestureRange / 2)
                    adjustBrightness(newY)
                }

            }
            // Returns true for every handled event, including gestures whose mode changes nothing;
            // false only follows an exception.
            return true
        } catch (ignored: Exception) {
        }
        return false
    }

    override fun onShowPress(e: MotionEvent) {
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        AppUtils.log("onSingleTap")
        return false
    }
    /**
     * Must run when a drag ends so the next adjust call captures the level anew; without it a
     * later drag would be measured from the old start.
     */
    fun resetGestureState() {
        Log.e(
            "onScroll",
            "onScroll: endGesture newPosition " + newPosition + " "
        )
        try {
            startVolume = -1
            startBrightness = -1.0f
        } catch (e: Exception) {
        }
    }

    /**
     * On dismissal it clears the shared ad slot and isAdShowing, then steps the pager back one
     * page unless it is already on page 0. A failed show only clears the slot and flag, so the
     * page stays.
     */
    class PreviousPageAdCallback(private val fragment: ViewStatusFragment) :
        FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            Log.d("StatusSaverInfo", "Media Ad was dismissed.")
            AdManager.interstitialAd = null
            AppConstants.isAdShowing = false
            val binding= fragment.binding
            val currentItem: Int = binding.vpstatusShow.currentItem
            if (currentItem > 0) {
                binding.vpstatusShow.currentItem = currentItem - 1
            }
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            AdManager.interstitialAd = null
            AppConstants.isAdShowing = false
        }

        override fun c() {

            AppUtils.logAdEvent(fragment, "Media Interstitial")
        }

        override fun d() {
            Log.d("StatusSaverInfo", "Media Ad was showed screen.")
        }
    }

    /**
     * Counterpart of PreviousPageAdCallback: after dismissal it steps forward only while the
     * current index is below the adapter's last index, for example from 3 to 4 of 5 items but not
     * from 4.
     */
    class NextPageAdCallback(private val fragment: ViewStatusFragment) :
        FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            Log.d("StatusSaverInfo", "Media Ad was dismissed.")
            AdManager.interstitialAd = null
            AppConstants.isAdShowing = false
            val binding= fragment.binding
            val currentItem: Int = binding.vpstatusShow.currentItem
            if (currentItem < (if (fragment.adapter != null) fragment.adapter!!.items!!.size - 1 else null)!!
            ) {
                binding.vpstatusShow.currentItem = currentItem + 1
            }
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            AdManager.interstitialAd = null
            AppConstants.isAdShowing = false
        }

        override fun c() {
            AppUtils.logAdEvent(fragment, "Media Interstitial")
        }

        override fun d() {
            Log.d("StatusSaverInfo", "Media Ad was showed screen.")
        }
    }

    /**
     * Shown from onPageSelected, after the swipe has already moved the page, so on dismissal or
     * failure it only frees the used ad and clears isAdShowing.
     */
    private class PageSelectAdCallback(private val fragment: ViewStatusFragment) :
        FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            Log.d("StatusSaverInfo", "Media Ad was dismissed.")
            AdManager.interstitialAd = null
            AppConstants.isAdShowing = false
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            AdManager.interstitialAd = null
            AppConstants.isAdShowing = false
        }

        override fun c() {
            AppUtils.logAdEvent(fragment, "Media Interstitial")
        }

        override fun d() {
            Log.d("StatusSaverInfo", "Media Ad was showed screen.")
        }
    }
}
