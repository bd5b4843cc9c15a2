package animation

import android.animation.ObjectAnimator
import android.app.Activity
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.wa.status.app.downloader.photo.video.status.R
import ui.binding.ActivitySplashBinding

/** The splash screen's progress bar, filled over the splash's 11 s budget. */
object AnimationHelper {
    private const val SPLASH_MILLIS = 11_000L

    @JvmStatic
    fun startAnimation(activity: Activity, binding: ActivitySplashBinding?) {
        val progress = binding?.root?.findViewById<LinearProgressIndicator>(R.id.progress_limit) ?: return
        progress.max = 100
        ObjectAnimator.ofInt(progress, "progress", 0, 100).setDuration(SPLASH_MILLIS).start()
    }
}
