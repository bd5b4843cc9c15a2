/*
 * A fragment that lists status images in a swipe-refresh list and switches between a media view
 * and a permission or empty view. onCreateView builds the binding by looking up each required
 * view. onViewCreated then takes the activity-scoped MainViewModel, sets the theme icons, installs
 * the StatusUtils action callback, wires the listeners and observes mediaData. Each onResume
 * rechecks permissions, and on older Android versions it loads media when access is granted.
 * onPause reports selection mode to the toolbar, and onDestroyView clears the callback that
 * onViewCreated set.
 */
package com.wa.status.app.downloader.photo.video.status.view

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.InjectableFragment
import app.ui.FragmentDataObserver
import app.ui.FragmentImagesClickListener
import app.ui.ImagesVisibilityUpdater
import app.dialog.StatusUtils
import app.dialog.getThemeKey
import app.dialog.hasStoragePermissions
import app.dialog.showHelpDialog
import app.status.ui.StatusImageAdapter
import model.MediaItem2
import crash.CrashLogger
import listeners.RefreshListener
import ui.binding.SwipeRefreshListBinding
import com.fast.billingclient.billing.BillingProcessorViewModel
import com.wa.status.app.downloader.photo.video.status.R
import com.wa.status.app.downloader.photo.video.status.interfaces.viewmodel.MainViewModel

class FragmentImages : InjectableFragment() {


    /**
     * Null until onCreateView succeeds; read through getBinding, which throws instead of returning
     * null.
     */
    private var binding: SwipeRefreshListBinding?= null
    /**
     * downloadImages clears this flag first and sets it once any image is saved, so it ends true
     * only when that call saved something.
     */
    var isFirstLoad: Boolean= false

    /**
     * Assigned in onViewCreated from the activity's ViewModelProvider, so it is shared with the
     * hosting activity; it stays null if no activity is attached at that point.
     */
    @JvmField var viewModel: MainViewModel? = null

    /** The view model, under the name the page's helpers use; set in onViewCreated. */
    val viewmodel: MainViewModel get() = viewModel!!
    /**
     * Adapter whose statusItems and selectionMode drive downloadImages and onPause; both skip
     * their work while it is null.
     */
    @JvmField var mediaSelection: StatusImageAdapter? = null

    /**
     * Resolved lazily from the activity's view-model store on first access, so it must not be read
     * before the fragment is attached.
     */
    val billingViewModel: BillingProcessorViewModel by activityViewModels()



    /**
     * Chooses the empty and permission icons by theme key: "1" uses the light set, "10" the dark
     * set, and "2" follows StatusUtils.isDarkMode. Any other key leaves the icons unchanged, and
     * any exception, such as a missing binding, is dropped silently.
     */
    fun applyThemeIcons() {
        StatusUtils.logStatus("call theme")
        try {
            getBinding().apply {
            val context = requireActivity()
            val themeKey = getThemeKey(context)
            when (themeKey) {
                "1" -> {
                    emptyIcon?.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_nomedia))
                    errorIcon?.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_media_permission))
                }

                "2" -> if (StatusUtils.isDarkMode(context)) {
                    emptyIcon?.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_no_media_dark))
                    errorIcon?.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_media_permission_dark))

                }else {
                    emptyIcon?.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_nomedia))
                    errorIcon?.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_media_permission))
                }

                "10" ->  {
                    emptyIcon?.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_no_media_dark))
                    errorIcon?.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_media_permission_dark))

                }

            }
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * Replaced with a new empty list each time the view is created in onViewCreated.
     */
    @JvmField var mediaItems: ArrayList<MediaItem2>? = null

    /** Set while the selected images are being saved; the list observer waits meanwhile. */
    @JvmField var isDownloading = false

    /**
     * Saves the selected images that are not saved yet; runs on an IO thread. isFirstLoad tells
     * the toast whether anything new was saved. The app's context is taken once, so the saving
     * goes on if the page leaves its activity meanwhile.
     */
    fun downloadImages() {
        isFirstLoad = false
        // With no attached context nothing is saved, and isFirstLoad stays false.
        val context = context?.applicationContext ?: return
        mediaSelection?.statusItems?.forEach { item ->
            if (item.selected && !app.dialog.AppConstants.savedNames.contains(item.name)) {
                app.dialog.StatusStorage.saveStatusImage(context, item.uri, item.name)
                isFirstLoad = true
            }
        }
    }
    @JvmField val pendingItems = ArrayList<MediaItem2>()

    /**
     * Throws UninitializedPropertyAccessException when onCreateView has not yet assigned binding.
     */
    fun getBinding(): SwipeRefreshListBinding {
        return binding
            ?: throw UninitializedPropertyAccessException("bindingImages")
    }

    override fun onResume() {
        super.onResume()
        StatusUtils.logStatus("onResume Images Fragment")
        refreshPermissionState()
    }

    /**
     * On Android R and later, the visibility decision is passed to ImagesVisibilityUpdater, and
     * only while the fragment is active.
     */
    fun refreshPermissionState() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            StatusUtils.runIfFragmentActive(this, ImagesVisibilityUpdater(this))
            return
        }

        val context = requireContext()
        // Without storage permission, primaryContainer is shown and secondaryContainer hidden.
        // With permission, media is loaded and only primaryContainer is hidden.
        if (!hasStoragePermissions(context)) {
            getBinding().primaryContainer.visibility = View.VISIBLE
            getBinding().secondaryContainer.visibility = View.GONE
        } else {
            // Throws if onViewCreated did not set viewModel, because media cannot load without it.
            viewModel?.loadMedia() ?: throw UninitializedPropertyAccessException("viewmodel")
            getBinding().primaryContainer.visibility = View.GONE
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState:
        Bundle?
    ): View {
        val view = inflater.inflate(R.layout.frag_images, container, false)
        // Id of the view looked up last, reported if that view is missing
        var missingViewId = R.id.animationimages
        val animationImages =
            view.findViewById<ImageView>(R.id.animationimages)
        if (animationImages != null) {
            missingViewId = R.id.btnPermission
            val btnPermission =
                view.findViewById<RelativeLayout>(R.id.btnPermission)
            if (btnPermission != null) {
                missingViewId = R.id.checkWhatsApp
                val checkWhatsApp = view.findViewById<TextView>(R.id.checkWhatsApp)
                if (checkWhatsApp != null) {
                    missingViewId = R.id.message
                    val messageImages = view.findViewById<TextView>(R.id.message)
                    if (messageImages != null) {
                        // The root must be a SwipeRefreshLayout, and the binding receives it
                        // twice, as its first and fifth arguments.
                        val rootLayout = view as SwipeRefreshLayout
                        missingViewId = R.id.rlanimimages
                        val rlAnimImages =
                            view.findViewById<RelativeLayout>(R.id.rlanimimages)
                        if (rlAnimImages != null) {
                            missingViewId = R.id.rlimages
                            // rlimages and vectorText are only checked for presence and are not
                            // passed to the binding.
                            if (view.findViewById<RelativeLayout>(R.id.rlimages) != null) {
                                missingViewId = R.id.rvimages
                                val rvImages =
                                    view.findViewById<RecyclerView>(R.id.rvimages)
                                if (rvImages != null) {
                                    missingViewId = R.id.vectorPermission
                                    val vectorPermission =
                                        view.findViewById<ImageView>(R.id.vectorPermission)
                                    if (vectorPermission != null) {
                                        missingViewId = R.id.vectorText
                                        if (view.findViewById<TextView>(R.id.vectorText) != null) {
                                            binding = SwipeRefreshListBinding(
                                                rootLayout ,
                                                animationImages,
                                                btnPermission,
                                                checkWhatsApp,
                                                rootLayout,
                                                rlAnimImages,
                                                rvImages,
                                                vectorPermission
                                            )
                                            Log.d(TAG, "FragmentImages onCreateView")
                                            // Returns the root held by the new binding, which is
                                            // the inflated view.
                                            return getBinding().swipeRefreshPrimary
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Turns the numeric id into its resource name so the exception is readable.
        val missingId = view.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

    @SuppressLint("SuspiciousIndentation")
    /** The toolbar's action callback set in onViewCreated goes with the view. */
    override fun onDestroyView() {
        super.onDestroyView()
        // StatusUtils keeps this callback in a shared field, so clearing it stops actions from
        // reaching a fragment whose view is gone.
        StatusUtils.debugLogger = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(TAG, "FragmentImages onCreateView-2")
        // The activity scope gives this fragment the same MainViewModel instance as the activity.
        activity?.let { viewModel = ViewModelProvider(it).get(MainViewModel::class.java) }
        applyThemeIcons()
        mediaItems = ArrayList()

        // Each action string sent to StatusUtils.debugLogger runs through ImagesActionHandler, but
        // only while the fragment is active. Failures go to CrashLogger instead of crashing.
        StatusUtils.debugLogger = { receivedAction ->
            try {
                StatusUtils.logStatus("listener Images :$receivedAction")

                StatusUtils.runIfFragmentActive(this, ImagesActionHandler(receivedAction, this))

            } catch (ex: java.lang.Exception) {
                CrashLogger.logException(
                    ex,
                    StringBuilder("Exception While Saving :")
                )
            }

        }


        // Pull-to-refresh on the secondary swipe layout is handled by RefreshListener with this
        // fragment.
        getBinding().swipeRefreshSecondary.setOnRefreshListener(
            RefreshListener(
                this,
                14
            )
        )

        // The empty text below uses the same listener class with a different second argument.
        // Between these two, mediaData is observed with viewLifecycleOwner, so the observer is
        // removed when the view is destroyed.
        getBinding().primaryContainer.setOnClickListener(
            FragmentImagesClickListener(
                this,
                0
            )
        )

        (viewModel ?: throw UninitializedPropertyAccessException("viewmodel"))
            .mediaData.observe(viewLifecycleOwner, FragmentDataObserver(this, 0))

        getBinding().emptyText.setOnClickListener(
            FragmentImagesClickListener(
                this,
                1
            )
        )
    }
    /**
     * In selection mode the toolbar is sent "SelectAllEnable" and then "RefreshCounter". Nothing
     * is sent when no toolbar listener is set or no adapter exists.
     */
    override fun onPause() {
        super.onPause()
         if (mediaSelection != null) {
             if (mediaSelection!!.selectionMode) {
                 StatusUtils.toolbarActionListener?.invoke("SelectAllEnable")
                 StatusUtils.toolbarActionListener?.invoke("RefreshCounter")
             }
         }
    }

    companion object {

        const val INITIAL_STATE = 0

        /**
         * Tag for this fragment's Log.d calls.
         */
        private const val TAG = "StatusSaverInfo"
    }

    // Opens the help dialog for the given activity
    object ActivityConsumer : (Activity) -> Unit {
        override fun invoke(activity: Activity) {
            showHelpDialog(activity)
        }
    }

}
