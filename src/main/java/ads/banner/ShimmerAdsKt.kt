/*
 * Builds loading placeholders for ad slots and starts interstitial loads. createShimmerPlaceholder
 * inflates a layout, repaints it as transparent containers with grey blocks, and wraps it in an
 * auto-starting ShimmerFrameLayout; showShimmer then adds that to the slot. Both shimmer functions
 * are @Synchronized top-level functions of one file, so they share one monitor. The nested call
 * from showShimmer re-enters that monitor.
 */
package ads.banner

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.MediaView
import com.wa.status.app.downloader.photo.video.status.R
import app.dialog.StatusUtils
import app.dialog.ViewSequence.ViewGroupIterator
import com.wa.status.app.downloader.photo.video.status.view.SplashActivity

@Synchronized
fun createShimmerPlaceholder(layout: FrameLayout, id: Int): ShimmerFrameLayout? {
    val context = layout.context
    val inflater: LayoutInflater? = LayoutInflater.from(context)
    var shimmerLayout: ShimmerFrameLayout? = null
    if (inflater != null) {
        // Inflating with no parent means the root's layout params are not resolved against the
        // slot. A null view leaves the function returning null.
        val view: View? = inflater.inflate(id, null)
        if (view != null) {
            if (view is CardView) {
                view.setCardBackgroundColor(
                    ContextCompat.getColor(
                        view.context,
                        android.R.color.transparent
                    )
                )
            } else {
                view.setBackgroundColor(ContextCompat.getColor(view.context, android.R.color.transparent))
            }

            // Placeholder children: containers turn transparent, leaf views become grey blocks
            (if (view is ViewGroup) {
                ViewGroupIterator(view)
            } else {
                emptyList<View>().iterator()
            }).forEach { v ->
                when (v) {
                    is LinearLayout -> {
                        v.setBackgroundColor(
                            ContextCompat.getColor(
                                v.context,
                                android.R.color.transparent
                            )
                        )
                    }

                    is ConstraintLayout -> {
                        v.setBackgroundColor(
                            ContextCompat.getColor(
                                v.context,
                                android.R.color.transparent
                            )
                        )
                    }

                    is CardView -> {
                        v.setCardBackgroundColor(
                            ContextCompat.getColor(
                                v.context,
                                android.R.color.transparent
                            )
                        )
                    }

                    else -> {
                        // Plain leaf views become grey blocks with their images or text cleared.
                        // MediaView is a container but is painted grey too, while other containers
                        // keep their look.
                        if (v !is ViewGroup) {
                            v.setBackgroundColor(Color.GRAY)
                            when (v) {
                                is ImageView -> {
                                    v.setImageDrawable(null)
                                }

                                is TextView -> {
                                    v.text = ""
                                }

                                else -> {}
                            }
                        } else if (v is MediaView) {
                            v.setBackgroundColor(Color.GRAY)
                        }
                    }
                }
            }
            // Both values are always equal: 0 for the media_ad_unified layout and 1 for any other.
            // They feed setDirection and setShape below.
            val nonMedia: Int = if (id == R.layout.media_ad_unified) 0 else 1
            val nonMediaAlt: Int = if (id != R.layout.media_ad_unified) 1 else 0
            shimmerLayout = ShimmerFrameLayout(layout.context)
            shimmerLayout.addView(view)
            // A #888888 base under the highlight, auto-start, a 1500 ms sweep and a 20 degree tilt
            // define the animation.
            val builder = Shimmer.ColorHighlightBuilder().setBaseColor(Color.parseColor("#888888"))
            builder.setAutoStart(true)
            val nextBuilder = builder.setDuration(1500L)
            nextBuilder.setDirection(nonMediaAlt)
            nextBuilder.setShape(nonMedia)
            shimmerLayout.setShimmer(nextBuilder.setTilt(20.0f).build())
        }
    }
    // Null when the inflater or the inflated view is missing, so callers must check.
    return shimmerLayout
}


@Synchronized
fun showShimmer(layout: FrameLayout, allowRefresh: Boolean, id: Int) {
    // The placeholder is added over the slot's current children without removing them, and the
    // slot becomes visible. Nothing happens when refreshing is off or inflation fails.
    if (allowRefresh) {
        val shimmerPlaceholder = createShimmerPlaceholder(layout, id)
        if (shimmerPlaceholder != null) {
            layout.addView(shimmerPlaceholder)
            layout.visibility = View.VISIBLE
        }
    }

}

fun loadInterstitial(
    activity: SplashActivity,
    adUnitId: String,
    onAdLoaded: (InterstitialAd?) -> Unit,
    onAdFailed: () -> Unit
) {
    // The load is asynchronous; its outcome goes to a SplashInterstitialCallback built from both
    // callbacks and the activity.
    StatusUtils.logAdCallback("Interstitial", "LanguagesActivity", "Requested")
    StatusUtils.noOpContextLog(activity, "LanguagesActivity Interstitial Ad Requested")
    InterstitialAd.load(
        activity,
        adUnitId,
        AdRequest.Builder().build(),
        SplashInterstitialCallback(onAdLoaded, activity, onAdFailed)
    )
}
