/*
 * Builds the small native ad view for the home screen once an ad has loaded. It inflates the ad
 * layout and colors it to match the theme key. It then shows or hides the ad container depending
 * on whether the current tab has content. Finally it either binds the shared native ad into the
 * container or sets the shimmer state to 0. It runs as an Activity callback, and the wrapped
 * MainFragment must already have its child fragments and adContainer in place.
 */
package com.wa.status.app.downloader.photo.video.status.view

import android.app.Activity
import android.view.View
import androidx.core.content.ContextCompat
import config.AdConfig
import app.dialog.AppConstants
import app.dialog.StatusUtils
import app.dialog.getThemeKey
import app.ui.ThemeApplier
import com.wa.status.app.downloader.photo.video.status.R
import ui.binding.SmallAdUnifiedBinding

class HomeAdLayoutAction(
    private val fragment: MainFragment
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        val binding = SmallAdUnifiedBinding.inflate(fragment.layoutInflater)
        val uiManager = ThemeApplier(binding, activity)
        // The ThemeApplier for this binding also becomes the shared StatusUtils.messageLogger.
        StatusUtils.messageLogger = uiManager
        // Theme key "2" follows the system dark mode, "1" always uses the light colors and "10"
        // always uses the dark ones; any other key keeps the layout's default colors.
        when (getThemeKey(activity)) {
            "1" -> {
                binding.nativeAdView.setBackgroundColor(
                    ContextCompat.getColor(activity, R.color.theme_light_ad_color)
                )
                binding.adHeadline.setTextColor(ContextCompat.getColor(activity, R.color.black))
                binding.adCallToAction.background = ContextCompat
                    .getDrawable(activity, R.drawable.ad_btn)
            }
            "2" -> {
                if (StatusUtils.isDarkMode(activity)) {
                    binding.nativeAdView.setBackgroundColor(
                        ContextCompat.getColor(activity, R.color.theme_dark_ad_color)
                    )
                    binding.adHeadline.setTextColor(ContextCompat.getColor(activity, R.color.white))
                    binding.adCallToAction.background = ContextCompat
                        .getDrawable(activity, R.drawable.ad_btn)
                } else {
                    binding.nativeAdView.setBackgroundColor(
                        ContextCompat.getColor(activity, R.color.theme_light_ad_color)
                    )
                    binding.adHeadline.setTextColor(ContextCompat.getColor(activity, R.color.black))
                    binding.adCallToAction.background = ContextCompat
                        .getDrawable(activity, R.drawable.ad_btn)
                }
            }
            "10" -> {
                binding.nativeAdView.setBackgroundColor(
                    ContextCompat.getColor(activity, R.color.theme_dark_ad_color)
                )
                binding.adHeadline.setTextColor(ContextCompat.getColor(activity, R.color.white))
                binding.adCallToAction.background = ContextCompat
                    .getDrawable(activity, R.drawable.ad_btn)
            }
        }

        (activity as? MainActivity)?.apply {
            // Tabs other than 0, 1 and 2 leave the container's visibility as it was.
            when (this.selectedTab){
                0->{
                    // Expects child fragment 0 to be a FragmentImages and child 1 to be a
                    // FragmentVideos, since the cast and index are not guarded; a null or empty
                    // list hides the ad container.
                    if((fragment.childFragmentManager.fragments[0] as FragmentImages)
                            .mediaItems.isNullOrEmpty()){
                        fragment.adContainer?.visibility=View.GONE
                    }else fragment.adContainer?.visibility=View.VISIBLE
                }
                1->{
                    if((fragment.childFragmentManager.fragments[1] as FragmentVideos)
                            .videos.isNullOrEmpty())
                        fragment.adContainer?.visibility=View.GONE
                    else fragment.adContainer?.visibility=View.VISIBLE
                }
                2->{
                    // The saved tab checks the shared AppConstants.savedItems rather than a child
                    // fragment.
                    if(AppConstants.savedItems.isEmpty())
                        fragment.adContainer?.visibility=View.GONE
                    else fragment.adContainer?.visibility=View.VISIBLE
                }
            }
        }

        // With a loaded ad, the fresh view replaces whatever the container held and shimmer state
        // 1 is set; without one, only shimmer state 0 is set.
        AdConfig.nativeAd?.let {
            MainFragment.binding.apply {
                fragment.bindNativeAd(it, binding)
                fragment.adContainer?.removeAllViews()
                fragment.adContainer?.addView(binding.root)
                fragment.setShimmerState(1)
            }
        } ?: kotlin.run {
            MainFragment.binding.apply {
                fragment.setShimmerState(0)
            }
        }
    }
}
