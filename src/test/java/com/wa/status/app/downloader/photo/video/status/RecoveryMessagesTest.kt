package com.wa.status.app.downloader.photo.video.status

import android.app.Notification
import android.content.pm.PackageInfo
import android.os.Environment
import android.os.Looper
import android.os.Process
import android.service.notification.StatusBarNotification
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.dialog.Prefs
import app.statusui.MessagesFragment
import com.wa.status.app.downloader.photo.video.status.view.MainActivity
import com.wa.status.app.downloader.photo.video.status.view.recovery.fragments.Users
import com.wa.status.app.downloader.photo.video.status.view.recovery.utils.NotificationListener
import media.list.MessagesAdapter
import media.list.UserAdapter
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** Messages kept from the messaging apps' notifications, listed per sender on the Recovery page. */
@RunWith(RobolectricTestRunner::class)
class RecoveryMessagesTest {
    private val app = RuntimeEnvironment.getApplication()
    private var postTime = 1_000_000L

    @Before
    fun recoveryShown() {
        Prefs.statusPrefs = null
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.whatsapp" })
        Prefs.StatusPrefs.getPrefs(app).edit().putBoolean("showRecovery", true).putString("selects", "WhatsApp").commit()
        // The apps' Media folders, as on a phone with both; the host watches a missing folder's parent.
        listOf("com.whatsapp/WhatsApp", "com.whatsapp.w4b/WhatsApp Business")
            .forEach { File(Environment.getExternalStorageDirectory(), "Android/media/$it/Media").mkdirs() }
    }

    private fun post(listener: NotificationListener, pkg: String, sender: String, text: String?) {
        val notification = Notification.Builder(app, "chats").setContentTitle(sender).apply { if (text != null) setContentText(text) }.build()
        postTime += 1000
        listener.onNotificationPosted(StatusBarNotification(pkg, pkg, 1, null, Process.myUid(), 0, 0, notification, Process.myUserHandle(), postTime))
    }

    /** Lets the listener's IO work and Room's queries finish, with the main looper running. */
    private fun <T : Fragment> find(fragments: List<Fragment>, type: Class<T>): T? =
        fragments.firstNotNullOfOrNull { if (type.isInstance(it)) type.cast(it) else find(it.childFragmentManager.fragments, type) }

    @Test
    fun sendersAreListedWithTheirLastMessageAndOpenToTheirMessages() {
        val listener = Robolectric.buildService(NotificationListener::class.java).create().get()
        post(listener, "com.whatsapp", "Ann", "first from Ann")
        post(listener, "com.whatsapp", "Bob", "hello from Bob")
        post(listener, "com.whatsapp", "Ann", "second from Ann")
        post(listener, "com.other.app", "Eve", "not kept")
        post(listener, "com.whatsapp", "Dan", null)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val users = find(main.supportFragmentManager.fragments, Users::class.java)!!
        val list = users.requireView().findViewById<RecyclerView>(R.id.itemsList)
        waitFor { (list.adapter as UserAdapter).items.size == 2 }
        val senders = (list.adapter as UserAdapter).items.associate { it.userName to it.lastMessage }
        assertEquals(mapOf("Ann" to "second from Ann", "Bob" to "hello from Bob"), senders)

        val annRow = (list.adapter as UserAdapter).items.indexOfFirst { it.userName == "Ann" }
        list.scrollToPosition(annRow)
        shadowOf(Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(annRow)!!.itemView.performClick()
        // A loaded recovery interstitial shows first; the messages open 500 ms after it closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val messages = main.supportFragmentManager.findFragmentByTag("loadMessages") as MessagesFragment
        val messageList = messages.requireView().findViewById<RecyclerView>(R.id.itemsList)
        waitFor { (messageList.adapter as MessagesAdapter).items.size == 2 }
        assertEquals(listOf("second from Ann", "first from Ann"), (messageList.adapter as MessagesAdapter).items.map { it.text })
    }
}
