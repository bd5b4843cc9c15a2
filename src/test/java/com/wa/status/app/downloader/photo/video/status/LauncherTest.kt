/*
 * Checks that start-up goes through MyApplication and that the manifest's launcher is the splash
 * screen. The launcher class is loaded from the launch intent and set up the way a system launch
 * would. The cast to SplashActivity fails if another activity is the launcher. Both repositories
 * must have been filled during setup, and the layout must contain progress_limit.
 */
package com.wa.status.app.downloader.photo.video.status

import android.app.Activity
import com.wa.status.app.downloader.photo.video.status.view.SplashActivity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LauncherTest {

    @Test
    fun launcherStartsThroughTheApplicationAndItsGraph() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is MyApplication)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        val splash = Robolectric.buildActivity(launcher, launch).setup().get() as SplashActivity
        assertNotNull(splash.utilsRepo)
        assertNotNull(splash.mediaRepository)
        assertNotNull(splash.findViewById(R.id.progress_limit))
    }
}
