/*
 * Shows saved statuses in a list page fed by the activity-scoped MainViewModel's savedLiveData,
 * which is refetched on every resume. Deleting the selection runs on IO and gathers a content URI
 * for each selected item. On Android 11+ it launches a system delete request, whose answer comes
 * back through deleteResultLauncher and DeleteResultCallback. On older versions it deletes the
 * files directly and rescans them. In both cases SavedDeleteResultCoroutine runs on Main once the
 * IO job ends. onViewCreated installs StatusUtils.warningLogger to route toolbar actions to
 * SavedActionHandler, and onDestroyView clears it. viewModel must be set in onViewCreated before
 * onResume reads it.
 */
package com.wa.status.app.downloader.photo.video.status.view

import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.dialog.AppConstants
import app.dialog.StatusUtils
import app.dialog.getThemeKey
import app.status.ui.SavedGridAdapter
import app.ui.FragmentDataObserver
import app.ui.InjectableSavedFragment
import com.wa.status.app.downloader.photo.video.status.R
import com.wa.status.app.downloader.photo.video.status.interfaces.viewmodel.MainViewModel
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.binding.PanelListBinding

class FragmentSaved : InjectableSavedFragment() {

    /**
     * Its items and their isSelected flags decide what deletion touches. Deletion requires both
     * the adapter and its items to be non-null.
     */
    @JvmField var adapter: SavedGridAdapter? = null
    /**
     * Assigned from the activity's ViewModelProvider in onViewCreated, so this page shares one
     * MainViewModel with the videos page.
     */
    lateinit var viewModel: MainViewModel
    lateinit var binding: PanelListBinding
    /**
     * Refilled on each deletion: it is cleared, then gets one URI per selected item in adapter
     * order, and is handed to createDeleteRequest.
     */
    var selectedUris: ArrayList<Uri> = arrayListOf()
    /**
     * Set true after a direct delete on Android 10 and lower. This class never sets it back to
     * false.
     */
    var scanPending: Boolean = false


    /**
     * Registered while the fragment is being constructed, because registerForActivityResult must
     * be called before the fragment is created. Results go to DeleteResultCallback.
     */
    val deleteResultLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult(),
            DeleteResultCallback(this)
        )

    /**
     * Picks the empty-page picture by theme key: "10" always gets the dark one, "2" follows system
     * dark mode, and "1" gets the light one. Any other key leaves the image unchanged.
     */
    fun updateEmptyImage() {
        // requireActivity and requireContext throw when the fragment is detached, so nothing runs
        // unless it is added.
        if (isAdded) {
            val icon = binding.icon
            when (getThemeKey(requireActivity())) {
                "10" -> icon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_no_media_saved_dark))
                "2" -> if (StatusUtils.isDarkMode(requireActivity())) {
                    icon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_no_media_saved_dark))
                } else {
                    icon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_no_media_saved))
                }
                "1" -> icon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_no_media_saved))
            }
        }
    }

    /** Deletes the selected saved statuses, under the name the toolbar action uses. */
    fun deleteSelected() = deletedSelectionStorage()

    fun deletedSelectionStorage() {
        // Taken while the page is attached: the work below goes on after the user leaves it.
        val host = requireActivity()
        // URI lookups and file deletions run off the main thread. The completion handler below
        // runs after success, failure or cancellation.
        CoroutineScope(Dispatchers.IO).launch {
            selectedUris.clear()
            adapter?.items!!.let {
                it.forEach { savedItem ->
                    if (savedItem.isSelected) {

                        var uri: Uri? = null
                        val file = File(savedItem.path)

                        // Only a lowercase ".mp4" suffix counts as video, because endsWith is
                        // case-sensitive. For example, "clip.MP4" or "clip.3gp" is looked up as an
                        // image.
                        if (savedItem.path.endsWith(".mp4")){
                            uri = StatusUtils.getVideoUriForPath(host, file.absolutePath)
                        } else {
                            uri = StatusUtils.getImageUriForPath(host, file.absolutePath)
                        }

                        selectedUris.add(uri)
                    }
                }
                // Android 11+ asks the user to confirm the deletion of media files
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // The request's IntentSender opens the system confirmation, and the files are
                    // removed only if the user agrees there.
                    val deleteRequest = MediaStore.createDeleteRequest(host.contentResolver, selectedUris)
                    // The confirm answers to this page, so it is asked only while the page is there.
                    if (isAdded) deleteResultLauncher.launch(IntentSenderRequest.Builder(deleteRequest.intentSender).build())
                }
                else {
                    // The older path walks the adapter items again and works on file paths, not on
                    // the collected URIs.
                    adapter?.items!!.forEach { savedItem ->
                        if (savedItem.isSelected) {
                            val file = File(savedItem.path)
                            StatusUtils.logStatus("PTH DELETED :" + file.absolutePath)
                            // A missing file is only logged and is not scanned.
                            if (file.exists()) {

                                file.delete()
                                scanPending = true
                                // The scan is asynchronous. Its client only logs each completed
                                // path.
                                MediaScannerConnection.scanFile(
                                    host,
                                    arrayOf(savedItem.path),
                                    arrayOf("*/*"),
                                    object : MediaScannerConnection.MediaScannerConnectionClient {
                                        override fun onScanCompleted(path: String, uri: Uri?) {
                                            Log.d("path: ", path)
                                        }

                                        override fun onMediaScannerConnected() {}
                                    })

                            } else {
                                StatusUtils.logStatus("File not exist")
                            }

                        }
                    }
                }


            }
        }.invokeOnCompletion {
            // invokeOnCompletion runs on the thread that ended the job, so the UI follow-up is
            // moved onto Main explicitly.
            CoroutineScope(Dispatchers.Main).launch {
                SavedDeleteResultCoroutine(this@FragmentSaved).run()

            }
        }
    }



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = PanelListBinding.bind(inflater.inflate(R.layout.frag_saved,container, false))
        val codes = AppConstants.INTEGER_VALUES
        Log.d("StatusSaverInfo","FragmentSaved onCreateView")
        return binding.root
    }

    companion object {
        const val defaultIndex = 0

    }



      override fun onPause() {
        super.onPause()
        // Nothing is sent unless the adapter exists and is in selection mode. Otherwise
        // "SelectAllEnable" and then "RefreshCounter" go to the toolbar, in that order.
        adapter?.takeIf { it.selectionMode }?. let {
            StatusUtils.toolbarActionListener?.invoke("SelectAllEnable")
            StatusUtils.toolbarActionListener?.invoke("RefreshCounter")
        }
    }

       override fun onResume() {
        super.onResume()
        StatusUtils.logStatus("onResume Fragment Saved")

        // Refetches on every resume, so changes made while the page was away appear when it
        // returns.
        viewModel.fetchSavedStatus()
    }

    /** The toolbar's action callback set in onViewCreated goes with the view. */
    override fun onDestroyView() {
        super.onDestroyView()
        StatusUtils.warningLogger = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, not the fragment, so the view model outlives this page's view.
        this@FragmentSaved.activity?.let { activity ->
            viewModel = ViewModelProvider(activity).get(MainViewModel::class.java)
        }

        updateEmptyImage()
        selectedUris = arrayListOf()
        // Observing with viewLifecycleOwner stops updates when the view is destroyed, and a
        // recreated view gets its own observer.
        viewModel.savedLiveData.observe(viewLifecycleOwner, FragmentDataObserver(this, 1))



        // StatusUtils holds a single warningLogger, so whichever page set it last receives the
        // actions until onDestroyView nulls it.
        StatusUtils.warningLogger = { checkInfo ->
            StatusUtils.logStatus("listener Saved :" + checkInfo)
            try {
                // Any exception from the action is caught and logged with its message instead of
                // propagating out of the listener.
                StatusUtils.runIfFragmentActive(this, SavedActionHandler(checkInfo, this))
            } catch (e: Exception) {
                val codes = AppConstants.INTEGER_VALUES
                Log.e("StatusSaverInfo", "onViewCreated: Fragment Saved when deleted files : " + e.message)
            }



        }


        binding.titleText.setOnClickListener(ViewClickListener(this, 4))

    }



}
