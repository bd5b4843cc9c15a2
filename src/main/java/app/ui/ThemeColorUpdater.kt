/*
 * Colors a small native ad to match the app theme: a light or dark background on nativeAdView, a
 * black or white headline, and the ad_btn drawable on the call-to-action button. As a (String) ->
 * Unit it can be passed wherever a string callback is expected, and each call re-reads the theme.
 */
package app.ui

import android.app.Activity
import androidx.core.content.ContextCompat
import com.wa.status.app.downloader.photo.video.status.R
import app.dialog.StatusUtils
import app.dialog.getThemeKey
import ui.binding.SmallAdUnifiedBinding

/**
 * The String argument is never read; the theme comes from getThemeKey(activity) at call time. The
 * ad background and headline color follow the key: "1" light, "10" dark, "2" by
 * StatusUtils.isDarkMode. An unmatched key leaves the views unchanged.
 */
class ThemeColorUpdater(private val binding: SmallAdUnifiedBinding, private val activity: Activity) : (String) -> Unit {
    override fun invoke(it: String) {
        // Logs on every call, before the theme is checked.
        StatusUtils.logStatus("popuate theme")

        // Example: key "2" with the system in dark mode takes the dark background and white
        // headline, the same result as key "10"; key "2" in light mode matches key "1".
        when (getThemeKey(activity)) {
            "1" -> {
                binding.nativeAdView.setBackgroundColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.theme_light_ad_color
                    )
                )
                binding.adHeadline.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.black
                    )
                )
                // The call-to-action drawable is ad_btn in every branch; only the background and
                // headline color differ by theme.
                binding.adCallToAction.background =
                    ContextCompat.getDrawable(
                        activity,
                        R.drawable.ad_btn
                    )
            }

            "2" -> if (StatusUtils.isDarkMode(activity)) {
                // Dark system mode under key "2": dark ad color with white text.
                binding.nativeAdView.setBackgroundColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.theme_dark_ad_color
                    )
                )
                binding.adHeadline.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.white
                    )
                )

                binding.adCallToAction.background =
                    ContextCompat.getDrawable(
                        activity,
                        R.drawable.ad_btn
                    )
            } else {

                // Light system mode under key "2" falls back to the light palette of key "1".
                binding.nativeAdView.setBackgroundColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.theme_light_ad_color
                    )
                )
                binding.adHeadline.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.black
                    )
                )

                binding.adCallToAction.background =
                    ContextCompat.getDrawable(
                        activity,
                        R.drawable.ad_btn
                    )

            }

            "10" -> {
                // Key "10" forces the dark palette regardless of the system setting.
                binding.nativeAdView.setBackgroundColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.theme_dark_ad_color
                    )
                )
                binding.adHeadline.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.white
                    )
                )
                binding.adCallToAction.background =
                    ContextCompat.getDrawable(
                        activity,
                        R.drawable.ad_btn
                    )

            }

        }
    }

}
