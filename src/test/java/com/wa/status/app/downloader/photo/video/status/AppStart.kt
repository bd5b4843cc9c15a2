/*
 * Starts whichever activity the manifest names as launcher, the way a system launch would, and
 * saves what its window shows. The launch intent's component class is loaded by name. setup()
 * takes the activity through create, start and resume, and idling the main looper runs the work
 * posted during start-up.
 */
package com.wa.status.app.downloader.photo.video.status

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start, doing the host's part only: the Application from the manifest, the launcher
 * intent, the main looper, and a PNG of the window on screen written to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(launcher, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val window = activity.window.decorView
        // Width and height come from the last layout pass; a zero size makes createBitmap throw,
        // so setup and idle must have laid out the window first.
        val bitmap = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        window.draw(Canvas(bitmap))
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("App started: ${activity.javaClass.name}, window drawn to target/start.png")
    }
}
