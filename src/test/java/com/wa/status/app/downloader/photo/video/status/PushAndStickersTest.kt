/*
 * Checks that push data handed to MessagingService turns into a promotion notification only for an
 * app that is not installed and only when there is a title, and that both sticker screens take
 * their theme from a saved preference. receive builds the service, passes it a message made of
 * key/value pairs, and idles the main looper so that any posted notification work completes before
 * the assertions run.
 */
package com.wa.status.app.downloader.photo.video.status

import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageInfo
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import com.google.firebase.messaging.RemoteMessage
import com.wa.status.app.downloader.photo.video.status.data.services.MessagingService
import com.wa.status.app.downloader.photo.video.status.view.stickers.StickerActivity
import com.wa.status.app.downloader.photo.video.status.view.stickers.StickerDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Push messages through the messaging service, and the two sticker screens. */
@RunWith(RobolectricTestRunner::class)
class PushAndStickersTest {
    private val app = RuntimeEnvironment.getApplication()
    private val promoted = "com.example.promoted"
    /**
     * The getter reads the notification manager's shadow again on every access, so each assertion
     * sees the current list.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    private fun receive(vararg data: Pair<String, String>) {
        // onMessageReceived is called directly with the data pairs, without going through any
        // messaging transport.
        Robolectric.buildService(MessagingService::class.java).create().get().onMessageReceived(RemoteMessage(mapOf(*data)))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * app_url is the last pair, and the first test checks the tap intent's data against
     * promo.last().
     */
    private val promo = arrayOf(
        "icon" to "https://img.example/icon.png", "title" to "Try this", "short_desc" to "A short line",
        "long_desc" to "A longer line", "feature" to "https://img.example/feature.png",
        "app_url" to "https://play.google.com/store/apps/details?id=$promoted"
    )

    @Test
    fun promotionOfAnAppNotInstalledIsPostedWithItsTexts() {
        receive(*promo)
        assertEquals(1, notifications.size)
        // The notification's custom content view is inflated into a FrameLayout so that its text
        // views can be read.
        val shown = notifications[0].contentView.apply(app, FrameLayout(app))
        assertEquals("Try this", shown.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("A short line", shown.findViewById<TextView>(R.id.tv_short_desc).text.toString())
        assertEquals("A longer line", shown.findViewById<TextView>(R.id.tv_long_desc).text.toString())
        assertEquals(promo.last().second, shadowOf(notifications[0].contentIntent).savedIntent.dataString)
    }

    @Test
    fun promotionOfAnInstalledAppOrWithoutTitleIsNotPosted() {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = promoted })
        receive(*promo)
        // Both deliveries are ignored: the first because the promoted package is installed, and
        // the second, with no title key, even apart from that.
        receive(*promo.filter { it.first != "title" }.toTypedArray())
        assertEquals(0, notifications.size)
    }

    @Test
    fun stickerScreensOpenInTheChosenTheme() {
        // Two different saved keys, 1 and 10, each map to their own style, and both activities
        // must agree for each.
        for ((key, style) in listOf("1" to R.style.Theme_App_theme1, "10" to R.style.Theme_App_theme10)) {
            app.getSharedPreferences("Themes", Context.MODE_PRIVATE).edit().putString("key", key).commit()
            assertEquals(style, Robolectric.buildActivity(StickerActivity::class.java).setup().get().themeResId)
            assertEquals(style, Robolectric.buildActivity(StickerDetailActivity::class.java).setup().get().themeResId)
        }
    }
}
