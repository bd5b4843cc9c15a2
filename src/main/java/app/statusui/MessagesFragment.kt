/*
 * Shows the recovered messages for one contact, named by the userName and appPackageName fragment
 * arguments. It observes the DAO's LiveData through MessageObserver and lists the items in a
 * vertical list anchored at the bottom. The stored theme key drives the footer colour, the
 * adapter's dark flag and the background image. applyTheme calls applyBackground, which also
 * pushes viewModel.messages back into the adapter, so it needs both binding and messagesAdapter
 * assigned. StatusUtils.adEventLogger is shared: onViewCreated installs a handler that reapplies
 * the theme, and onDestroy clears it.
 */
package app.statusui

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.StatusUtils
import app.dialog.getThemeKey
import app.status.ui.RecoveryClickListener
import com.bumptech.glide.Glide
import com.wa.status.app.downloader.photo.video.status.view.recovery.view_model.MessagesViewModel
import androidx.core.content.ContextCompat
import media.list.MessagesAdapter
import messages.MessageObserver
import ui.binding.MediaPanelBinding

class MessagesFragment : Fragment() {
    private val viewModel: MessagesViewModel by activityViewModels()
    private lateinit var messagesAdapter: MessagesAdapter
    private lateinit var binding: MediaPanelBinding

    companion object {
        const val DEFAULT = 0

        fun applyTheme(fragment: MessagesFragment, activity: Activity) {
            // Any exception, including one thrown inside applyBackground, is swallowed, so a
            // failed theme change leaves the screen unchanged without any report.
            try {
                val key = getThemeKey(activity)

                // "2" follows the system dark mode, "1" forces light and "10" forces dark; any
                // other key changes nothing.
                when (key) {
                    "2" -> {
                        if (StatusUtils.isDarkMode(activity)) {
                            fragment.applyBackground(true,activity)
                        } else {
                            fragment.applyBackground(false, activity)
                        }
                    }

                    "1" -> fragment.applyBackground(false,activity)
                    "10" -> fragment.applyBackground(true, activity)
                }

            } catch (e: Exception) {
            }
        }

    }

    fun applyBackground(isDark: Boolean, activity: Activity) {
        val binding = binding
        // Dark picks message_dark_bkg and light picks message_light_bkg, each loaded
        // centre-cropped into iconSecond.
        val imageResId =
            if (isDark) com.wa.status.app.downloader.photo.video.status.R.drawable.message_dark_bkg else com.wa.status.app.downloader.photo.video.status.R.drawable.message_light_bkg
        val requestBuilder =
            Glide.with(activity).load(imageResId).centerCrop()
        if (isDark) requestBuilder.into(binding.iconSecond) else requestBuilder.into(binding.iconSecond)
        val key = getThemeKey(activity)
        // Re-sends the current messages with the fresh theme key so the rows restyle along with
        // the background.
        messagesAdapter.setMessages(activity, viewModel.messages, key)

    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment container attaches the returned root
        // itself.
        val view = MediaPanelBinding.inflate(inflater, container, false)
        binding = view
        return view.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // timeLogger is optional; when it is null, no "loadAds" event is logged.
        val logger = StatusUtils.timeLogger
        logger?.invoke("loadAds")
        // The theme handler set with the view goes with the fragment.
        StatusUtils.adEventLogger = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All view setup is inside this block; if the block does not run, messagesAdapter stays
        // unassigned.
        StatusUtils.runIfFragmentActive(this) { activity ->
            val key = getThemeKey(activity)
            try {


                // A null context skips the footer colour, and any failure while setting it is
                // ignored.
                context?.let {
                    binding.footerContainer.setBackgroundColor(ContextCompat.getColor(requireContext(), StatusUtils.getThemeColor(it, key)))

                }
            } catch (e: Exception) {
            }

            applyTheme(this@MessagesFragment, activity)


            val key2 = getThemeKey(activity)
            val isDarkTheme = StatusUtils.isDarkThemeSetting(activity, key2)
            // The dark flag is computed from the same key, so the rows match the background chosen
            // by applyTheme.
            messagesAdapter = MessagesAdapter(isDarkTheme)

            binding.itemsList.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = messagesAdapter
                (layoutManager as LinearLayoutManager).apply {
                    orientation = LinearLayoutManager.VERTICAL
                    // With reverseLayout and stackFromEnd together, position 0 sits at the bottom
                    // and the list fills from the bottom up.
                    reverseLayout = true
                    stackFromEnd = true
                }
            }

            val contact = arguments?.getString("appPackageName")
            val userName = arguments?.getString("userName")
            val profilePicPath = arguments?.getString("profilePicPath")
            Glide.with(activity)
                .load("file://$profilePicPath")
                .into(binding.iconThird)
            binding.footerText.text = userName
            // Messages are observed only when both arguments are present; otherwise the list stays
            // empty. The observer is tied to viewLifecycleOwner, so it stops when the view is
            // destroyed.
            if (userName != null && contact != null) {
                viewModel.repository.messageDao.getMessages(userName, contact)
                    .observe(viewLifecycleOwner, MessageObserver(viewModel, activity, messagesAdapter))
            }
            binding.iconFirst.setOnClickListener(RecoveryClickListener(6,this,activity))
        }

        // adEventLogger is shared, and each view creation replaces its handler; onDestroy clears
        // it. A "theme" event reapplies the background only while the fragment is active.
        StatusUtils.adEventLogger = { event ->
            StatusUtils.runIfFragmentActive(this) { activity ->

                if (event == "theme") {
                    applyTheme(this@MessagesFragment, activity)
                }
            }
        }
    }

}
