/*
 * Shows a list of media entries under a header that switches between a permission prompt, a
 * how-to-use guide and a background image. onViewCreated builds the list, applies the theme,
 * stores the host MainActivity, observes the view model's messageValid, wires the header buttons
 * and installs a shared StatusUtils.eventLogger callback. On each resume it checks storage
 * permission, starts MediaFilesLoader when permission is granted and updates the header. A theme
 * change goes through applyTheme to updateIcons, which rebuilds the adapter and refills it from
 * mediaList.
 */
package com.wa.status.app.downloader.photo.video.status.view.recovery.fragments

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import app.dialog.StatusUtils
import app.dialog.getThemeKey
import callbacks.ActivityClickListener
import app.statusui.MediaFilesLoader
import app.status.ui.RecoveryClickListener
import com.wa.status.app.downloader.photo.video.status.R
import com.wa.status.app.downloader.photo.video.status.view.MainActivity
import com.wa.status.app.downloader.photo.video.status.view.recovery.model.MediaModel
import com.wa.status.app.downloader.photo.video.status.view.recovery.view_model.MessagesViewModel
import media.list.MediaAdapter
import ui.binding.ListWithHeaderBinding

class Media : Fragment() {
	companion object {
		const val DEFAULT_POSITION = 0
		@JvmStatic
		fun applyTheme(media: Media, activity: Activity) {
			StatusUtils.logStatus("call theme")
			try {
				when (getThemeKey(activity)) {
					"1" -> media.updateIcons(false, activity)
					"2" -> {
						if (StatusUtils.isDarkMode(activity)) media.updateIcons(true, activity)
						else media.updateIcons(false, activity)
					}
					"10" -> {
						media.updateIcons(true, activity)
					}
				}
			} catch (_: Exception) {
			}
		}

	}


	/** Reapplies the theme, as the theme refresh calls it. */
	fun applyTheme(activity: Activity) = applyTheme(this, activity)

	/**
	 * Null until onCreateView binds it, so every use goes through a safe call and does nothing
	 * before then.
	 */
	var binding: ListWithHeaderBinding? = null // Use nullable binding
	var adapter: MediaAdapter? = null
	var permissionGranted: Boolean? = false
	/**
	 * This list is both what updateIcons hands to the adapter and what decides the empty state on
	 * resume.
	 */
	var mediaList = ArrayList<MediaModel>()
	val viewModel: MessagesViewModel by activityViewModels()
	/**
	 * Set only inside the onViewCreated block; while it is null, onResume skips both loading and
	 * the header update.
	 */
	@JvmField var mainActivity: MainActivity? = null
	var activityAttached = false

	/**
	 * With permission and no items the guide shows; with items only imageView shows; without
	 * permission only the permission container shows. For example, hasPermissions true and isEmpty
	 * false hides both containers and shows imageView.
	 */
	fun updateEmptyState(hasPermissions: Boolean, isEmpty: Boolean) {
		binding?.headerBinding?.let {
			if (hasPermissions) {
				if (isEmpty) {
					it.howToUseContainer.visibility = View.VISIBLE
					it.permissionContainer.visibility = View.GONE
					binding?.imageView?.visibility = View.GONE
				} else {
					it.howToUseContainer.visibility = View.GONE
					it.permissionContainer.visibility = View.GONE
					binding?.imageView?.visibility = View.VISIBLE
				}
			} else {
				// Show permission container
				it.howToUseContainer.visibility = View.GONE
				it.permissionContainer.visibility = View.VISIBLE
				binding?.imageView?.visibility = View.GONE
			}
		}

	}


	/**
	 * Besides swapping drawables, this recreates the adapter so its dark flag matches the current
	 * theme, then refills it from mediaList.
	 */
	fun updateIcons(dark: Boolean, activity: Activity) {
		if (dark) {
			binding?.apply {
				headerBinding.howToUseImage.setImageDrawable(
					ContextCompat.getDrawable(
						activity,
						R.drawable.ic_no_media_dark
					)
				)
				headerBinding.permissionImage.setImageDrawable(
					ContextCompat.getDrawable(
						activity,
						R.drawable.ic_media_permission_dark
					)
				)
				Glide.with(activity).load(R.drawable.message_dark_bkg).fitCenter()
					.into(imageView)
			}
		} else {
			binding?.apply {
				headerBinding.howToUseImage.setImageDrawable(
					ContextCompat.getDrawable(
						activity,
						R.drawable.ic_nomedia
					)
				)
				headerBinding.permissionImage.setImageDrawable(
					ContextCompat.getDrawable(
						activity,
						R.drawable.ic_media_permission
					)
				)
				Glide.with(activity).load(R.drawable.message_light_bkg).fitCenter()
					.into(imageView)
			}
		}
		setupRecyclerView(activity)
		adapter?.setMediaItems(activity, mediaList, getThemeKey(activity))

	}

	/**
	 * A new MediaAdapter replaces the old one on each call, with its dark flag taken from the
	 * current theme key.
	 */
	fun setupRecyclerView(activity: Activity) {
		// Initialize adapter for the current theme
		adapter = MediaAdapter(
			StatusUtils.isDarkThemeSetting(
				activity,
				getThemeKey(activity)
			)
		)

		// Set adapter to RecyclerView
		binding?.itemsList?.apply {
			layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
			adapter = this@Media.adapter
			(layoutManager as LinearLayoutManager).orientation = LinearLayoutManager.VERTICAL
			(layoutManager as LinearLayoutManager).reverseLayout = true
			(layoutManager as LinearLayoutManager).stackFromEnd = true

		}
	}


	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
	): View {
		// Inflate the fragment's view layout without attaching it to the container
		val rootView = inflater.inflate(R.layout.fragment_media, container, false)

		// Bind the required child views
		binding = ListWithHeaderBinding.bind(rootView)

		// Return the root view after binding
		return rootView
	}


	override fun onResume() {
		super.onResume()
		mainActivity?.apply {
			val permissionResult = checkStoragePermissions()
			Log.d("runtimePermission345", "permission result: $permissionResult")

			// Load files if permission is granted
			if (permissionResult) {
				StatusUtils.runIfFragmentActive(this@Media, MediaFilesLoader(this@Media))
			}
			// Uses the size of mediaList at this moment to choose between the guide and the image.
			updateEmptyState(permissionResult == true, mediaList.isEmpty())

		}
	}


	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		StatusUtils.runIfFragmentActive(this@Media) { activity ->
			setupRecyclerView(activity)
			getThemeKey(activity)
			applyTheme(this@Media, activity)
			// The cast assumes the host activity is MainActivity and throws ClassCastException
			// otherwise.
			mainActivity = activity as MainActivity
			activityAttached = true

			// Bound to viewLifecycleOwner, so the observer is removed when this view is destroyed.
			this@Media.viewModel.repository.messageValid.observe(
				viewLifecycleOwner,
				PermissionResultHandler(this@Media)
			)
			// Set click listeners for buttons
			this@Media.binding?.apply {
				headerBinding.permissionButton.setOnClickListener(
					RecoveryClickListener(
						5, this@Media, activity
					)
				)
				headerBinding.howToUseButton.setOnClickListener(
					ActivityClickListener(
						activity, 0
					)
				)
			}
		}
		// eventLogger is a single static slot, so each Media view creation replaces whatever
		// callback was there before.
		StatusUtils.eventLogger = {
			mainActivity?.apply {
				checkStoragePermissions()
				Log.d("runtimePermission345", "permission media")

				StatusUtils.runIfFragmentActive(
					this@Media,
					ThemeRefreshHandler(it, this@Media)
				)
			}
		}

	}

}
