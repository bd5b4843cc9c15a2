/*
 * Colours a native ad layout for the current theme, fills it with the ad's content and registers
 * the ad with the root view. It runs as a one-argument function, so it fits where (Any?) -> Unit
 * is expected. The argument supplies the context for colour lookups, while the constructor's
 * activity supplies the theme.
 */
package ads.banner

import android.app.Activity
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.gms.ads.nativead.NativeAd
import com.wa.status.app.downloader.photo.video.status.view.Activity_languages
import ui.binding.NativeAdBinding
import app.dialog.getThemeKey
import app.dialog.isDarkMode
import com.wa.status.app.downloader.photo.video.status.R

class NativeAdBinder(
	val activity: Activity_languages,
	val nativeAd: NativeAd?,
	val binding: NativeAdBinding
) : ((Any?) -> Unit) {
	override fun invoke(any: Any?) {
		// The argument must be an Activity; any other value, or null, throws ClassCastException.
		val mActivity = any as Activity
		val adView = binding
		// Theme key "1" picks the light colours, "10" the dark ones, and "2" follows isDarkMode;
		// any other key leaves the current colours.
		when (getThemeKey(activity))  {
			"1" -> {
				adView.container.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.theme_light_ad_color))
				adView.headline.setTextColor(ContextCompat.getColor(mActivity, R.color.black))
			}
			"10" -> {
				adView.container.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.theme_dark_ad_color))
				adView.headline.setTextColor(ContextCompat.getColor(mActivity, R.color.white))
			}
			"2" -> {
				activity.let {
					if (isDarkMode(it)) {
						adView.container.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.theme_dark_ad_color))
						adView.headline.setTextColor(ContextCompat.getColor(mActivity, R.color.white))
					} else {
						adView.container.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.theme_light_ad_color))
						adView.headline.setTextColor(ContextCompat.getColor(mActivity, R.color.black))
					}
				}
			}
		}
		nativeAd.let {
			// The view slots are assigned even when nativeAd is null; only setNativeAd below needs
			// a non-null ad.
			val adView = binding.root
			adView.mediaView = binding.media
			adView.headlineView = binding.headline
			adView.bodyView = binding.body
			adView.callToActionView = binding.callToAction
			adView.iconView = binding.icon
			binding.headline.text = it?.headline
			it?.body.let {
				if (it == null) {
					// INVISIBLE keeps the body's space in the layout, whereas a missing icon below
					// uses GONE and frees its space.
					binding.body.visibility = View.INVISIBLE
				} else {
					binding.body.visibility = View.VISIBLE
					binding.body.text = it
				}
			}
			it?.callToAction.let {
				if (it == null) {
					binding.callToAction.visibility = View.INVISIBLE
				} else {
					binding.callToAction.visibility = View.VISIBLE
					binding.callToAction.text = it
				}
			}
			it?.icon.let {
				if (it == null) {
					binding.icon.visibility = View.GONE
				} else {
					binding.icon.setImageDrawable(it.drawable)
					binding.icon.visibility = View.VISIBLE
				}
			}
			if (nativeAd != null) {
				adView.setNativeAd(nativeAd)
			}
		}
	}
}
