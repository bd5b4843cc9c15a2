package app.dialog

import com.wa.status.app.downloader.photo.video.status.R
import com.wa.status.app.downloader.photo.video.status.view.recovery.model.MediaModel
import model.MediaItem2
import model.SavedItem
import model.VideoItem

/**
 * State shared across screens, the messaging apps' package names, and the analytics event names.
 */
object AppConstants {
    const val WHATSAPP_PACKAGE = "com.whatsapp"
    const val WHATSAPP_BUSINESS_PACKAGE = "com.whatsapp.w4b"
    const val LANG_FIRST = "LangFirst"

    const val STORAGE_PERMISSION_REQUEST_CODE = 1001

    /** Request code of the status folder picker. */
    const val recoveryAccess = 2233

    @JvmField val TAB_ICONS = intArrayOf(R.drawable.ic_tab_images, R.drawable.ic_tab_videos, R.drawable.ic_tab_saved)
    @JvmField val TAB_TITLE_IDS = intArrayOf(R.string.tab_one, R.string.tab_two, R.string.tab_three)

    /** Kept for the Java callers that read it: no values are switched on. */
    @JvmField val INTEGER_VALUES = arrayOf<Int>()

    // Analytics event names.
    const val EVENT_SPLASH_OPEN = "splash_open"
    const val EVENT_AD_SHOWED = "ad_showed"
    const val EVENT_AD_DISMISSED = "ad_dismissed"
    const val EVENT_AD_CLICKED = "ad_clicked"
    const val EVENT_THEME_1 = "theme_light"
    const val EVENT_THEME_2 = "theme_default"
    const val EVENT_THEME_10 = "theme_dark"
    const val EVENT_WHATSAPP_SELECTED = "whatsapp_selected"
    const val EVENT_BUSINESS_SELECTED = "business_selected"
    const val EVENT_LANGUAGE_CHANGED = "language_changed"
    const val EVENT_NOTIFICATION_ENABLED = "notification_enabled"
    const val DRAWER_EVENT = "drawer_open"
    const val FEEDBACK_EVENT = "feedback_open"
    const val INFO_DIALOG_EVENT = "info_dialog_open"
    const val LANGUAGE_EVENT = "language_dialog_open"
    const val THEME_EVENT = "theme_dialog_open"
    const val LANGUAGES_CLICK_EVENT = "languages_click"
    const val TAB_SELECTED_EVENT = "tab_selected"
    const val helpTag = "help_dialog_open"
    const val openTreeTag = "folder_picker_open"
    const val imageClickEvent = "image_click"
    const val videoClickEvent = "video_click"
    const val imageDownloadEvent = "image_download"
    const val videoDownloadEvent = "video_download"
    const val itemSelectionEvent = "item_selection"
    const val mainScreenEvent = "main_screen_open"
    const val loadedEvent = "language_native_loaded"
    const val failedEvent = "language_native_failed"
    const val impressionEvent = "language_native_impression"
    const val splashLoadedEvent = "splash_interstitial_loaded"
    const val splashFailedEvent = "splash_interstitial_failed"

    /** The status images, videos and saved statuses of the chosen app, as last loaded. */
    @JvmField var imageList = ArrayList<MediaItem2>()
    @JvmField var videoList = ArrayList<VideoItem>()
    @JvmField var savedItems = ArrayList<SavedItem>()
    /** The names of the saved statuses, copy suffixes folded. */
    @JvmField var savedNames = ArrayList<String>()
    /** The recovered files that the viewer pages through (statusType 4). */
    @JvmField var mediaModels = ArrayList<MediaModel>()

    /** What the viewer opens: 1 images, 2 videos, 3 saved, 4 recovered; and at which item. */
    @JvmField var statusType = 0
    @JvmField var startPosition = 0

    @JvmField var isAdShowing = false
    @JvmField var isInterstitialShowing = false
    @JvmField var isInterstitialFailed = false
    @JvmField var isAppOpenFailed = false
    @JvmField var adClicked = false
    /** Set while the system folder picker is open, so that no app-open ad covers it. */
    @JvmField var isSelectingFile = false
    @JvmField var isStorageAccessNeeded = false
    @JvmField var switchState = false
}
