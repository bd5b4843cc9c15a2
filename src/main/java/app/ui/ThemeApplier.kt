/*
 * Colours the small native ad layout to match the app's theme setting, and also logs each call.
 * The id argument is not used. Theme key "1" uses light colours and "10" uses dark ones. Key "2"
 * follows the system dark mode. Any other key leaves the views unchanged.
 */
package app.ui

import android.app.Activity
import app.dialog.StatusUtils
import app.dialog.getThemeKey
import com.wa.status.app.downloader.photo.video.status.R
import ui.binding.SmallAdUnifiedBinding
import androidx.core.content.ContextCompat.getColor
import androidx.core.content.ContextCompat.getDrawable

class ThemeApplier(
    private val themeBinding: SmallAdUnifiedBinding,
    private val activity: Activity,
) : (String) -> Unit {
    override fun invoke(id: String) {
        StatusUtils.logStatus( "popuate theme")
        val binding = themeBinding
        val context = activity

        // Each handled key gives the call-to-action the same ad_btn drawable; only the background
        // and headline colours differ between light and dark.
        when (getThemeKey(context)) {
            "1" -> {
                binding.nativeAdView.setBackgroundColor(getColor(context, R.color.theme_light_ad_color))
                binding.adHeadline.setTextColor(getColor(context, R.color.black))
                binding.adCallToAction.background = getDrawable(context, R.drawable.ad_btn)
            }
            "2" -> {
                // Key "2" picks dark or light colours from the current dark mode at the moment of
                // the call, so a later change of mode needs another invoke.
                if (StatusUtils.isDarkMode(context)) {
                    binding.nativeAdView.setBackgroundColor(getColor(context, R.color.theme_dark_ad_color))
                    binding.adHeadline.setTextColor(getColor(context, R.color.white))
                    binding.adCallToAction.background = getDrawable(context, R.drawable.ad_btn)
                } else {
                    binding.nativeAdView.setBackgroundColor(getColor(context, R.color.theme_light_ad_color))
                    binding.adHeadline.setTextColor(getColor(context, R.color.black))
                    binding.adCallToAction.background = getDrawable(context, R.drawable.ad_btn)
                }
            }
            "10" -> {
                binding.nativeAdView.setBackgroundColor(getColor(context, R.color.theme_dark_ad_color))
                binding.adHeadline.setTextColor(getColor(context, R.color.white))
                binding.adCallToAction.background = getDrawable(context, R.drawable.ad_btn)
            }
        }
    }
}
