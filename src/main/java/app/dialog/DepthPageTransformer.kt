/*
 * Page transformer that shrinks and fades pages as they move off centre, and hides pages more than
 * one page away.
 */
package app.dialog

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.absoluteValue

// PageTransformation DepthPageTransformer class
class DepthPageTransformer : ViewPager.PageTransformer {
    override fun transformPage(view: View, position: Float) {
        val width = view.width
        val height = view.height
        when {
            position < -1 -> {
                view.alpha = 0f
            }
            position <= 1 -> {
                // Scale is 1 minus the distance from centre, floored at 0.85; alpha maps 0.85..1
                // onto 0.5..1. Example: position 0.1 gives scale 0.9 and alpha about 0.67.
                val scale = 0.85f.coerceAtLeast(1 - position.absoluteValue)
                val horizontalOffset = width * (1 - scale) / 2
                val verticalOffset = height * (1 - scale) / 2
                view.translationX = if (position < 0) horizontalOffset - verticalOffset / 2
                else horizontalOffset + verticalOffset / 2
                view.scaleX = scale
                view.scaleY = scale
                view.alpha = (0.5f + (scale - 0.85f) / (1 - 0.85f) * (1 - 0.5f))
            }
            else -> {
                view.alpha = 0f
            }
        }
    }
}
