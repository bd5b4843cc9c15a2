/*
 * Opens SubscriptionActivity from the main activity for any view clicked.
 */
package app.ui

import android.content.Intent
import android.view.View
import com.wa.status.app.downloader.photo.video.status.view.MainActivity
import com.wa.status.app.downloader.photo.video.status.view.SubscriptionActivity

/** The toolbar's premium button: opens the subscription screen. */
class PremiumClickAction(private val activity: MainActivity) : (View) -> Unit {
    /**
     * The clicked view is not read.
     */
    override fun invoke(view: View) {
        activity.startActivity(Intent(activity, SubscriptionActivity::class.java))
    }
}
