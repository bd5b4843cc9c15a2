/*
 * Function object that, given an Activity, adds a DrawerStateListener for the fragment to the
 * drawer layout, but only when the activity is a MainActivity; other activities are ignored.
 */
package app.ui

import android.app.Activity
import com.wa.status.app.downloader.photo.video.status.view.MainActivity
import com.wa.status.app.downloader.photo.video.status.view.MainFragment

class DrawerListenerRegistrar(private val fragment: MainFragment) : (Activity) -> Unit {

    override fun invoke(activity: Activity) {

        if (activity is MainActivity) {

            val mainActivity: MainActivity = activity

            mainActivity.binding.drawerLayout.addDrawerListener(
                DrawerStateListener(fragment, mainActivity)
            )

        }

    }
}
