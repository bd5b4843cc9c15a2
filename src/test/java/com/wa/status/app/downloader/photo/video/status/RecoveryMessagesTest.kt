/*
 * Checks how notifications posted by the messaging apps are kept and then shown on the Recovery
 * page, grouped by sender with their messages, how the app chooser filters that list, how back
 * steps out of the page, and how the permission sheet returns. Tests call the listener's
 * onNotificationPosted directly with built notifications, open MainActivity on tab 1, and find the
 * Users fragment and the chat fragment through the fragment tree. postTime advances with every
 * post, so the notifications arrive in order.
 */
package com.wa.status.app.downloader.photo.video.status

import android.Manifest.permission.POST_NOTIFICATIONS
import android.Manifest.permission.READ_MEDIA_AUDIO
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.READ_MEDIA_VIDEO
import android.app.Notification
import android.content.pm.PackageInfo
import android.os.Environment
import android.os.Looper
import android.os.Process
import android.service.notification.StatusBarNotification
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.dialog.AppConstants
import app.dialog.Prefs
import app.dialog.StatusUtils
import app.statusui.MessagesFragment
import com.wa.status.app.downloader.photo.video.status.view.MainActivity
import com.wa.status.app.downloader.photo.video.status.view.recovery.fragments.Users
import com.wa.status.app.downloader.photo.video.status.view.recovery.utils.NotificationListener
import media.list.MessagesAdapter
import media.list.UserAdapter
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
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
    /**
     * The value starts at 1,000,000 ms and grows by 1000 before every post, so each notification
     * is one second later than the one before.
     */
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
        // The notification title serves as the sender; when text is null no content text is set,
        // as in the sender that is left out in the first test.
        val notification = Notification.Builder(app, "chats").setContentTitle(sender).apply { if (text != null) setContentText(text) }.build()
        postTime += 1000
        // The notification is posted under the given package with id 1, no tag and this process's
        // uid and user, at postTime.
        listener.onNotificationPosted(StatusBarNotification(pkg, pkg, 1, null, Process.myUid(), 0, 0, notification, Process.myUserHandle(), postTime))
    }

    /**
     * The search is depth-first through each fragment's child fragments and returns the first
     * fragment of that type, or null if none is found.
     */
    private fun <T : Fragment> find(fragments: List<Fragment>, type: Class<T>): T? =
        fragments.firstNotNullOfOrNull { if (type.isInstance(it)) type.cast(it) else find(it.childFragmentManager.fragments, type) }

    private fun users(main: MainActivity) = find(main.supportFragmentManager.fragments, Users::class.java)!!
        .requireView().findViewById<RecyclerView>(R.id.itemsList)
    /**
     * This assumes that the list's adapter is a UserAdapter; any other adapter makes the cast
     * throw.
     */
    private val RecyclerView.senders get() = (adapter as UserAdapter).items

    /** The main screen on its Recovery page, once the senders' list holds count rows. */
    private fun openRecovery(count: Int): MainActivity {
        // The listener posts are made before this call, so the list starts from the stored
        // messages.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        main.tabLayout!!.getTabAt(1)!!.select()
        waitFor { users(main).senders.size == count }
        return main
    }

    /** Taps the sender's row; a loaded recovery interstitial shows first, the messages 500 ms after it closes. */
    private fun openChat(main: MainActivity, sender: String): MessagesFragment {
        val list = users(main)
        val row = list.senders.indexOfFirst { it.userName == sender }
        // RecyclerView only binds rows near the screen, so the list is scrolled to the row and
        // idled before its holder is looked up; a missing sender gives -1, and the lookup then
        // fails.
        list.scrollToPosition(row)
        shadowOf(Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        // Two seconds of looper time cover the interstitial and the 500 ms delay before the chat
        // fragment is added.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        return main.supportFragmentManager.findFragmentByTag("loadMessages") as MessagesFragment
    }

    @Test
    fun sendersAreListedWithTheirLastMessageAndOpenToTheirMessages() {
        val listener = Robolectric.buildService(NotificationListener::class.java).create().get()
        post(listener, "com.whatsapp", "Ann", "first from Ann")
        post(listener, "com.whatsapp", "Bob", "hello from Bob")
        post(listener, "com.whatsapp", "Ann", "second from Ann")
        post(listener, "com.other.app", "Eve", "not kept")
        post(listener, "com.whatsapp", "Dan", null)
        // The app's own notices and deletion placeholders are not messages.
        post(listener, "com.whatsapp", "WhatsApp", "Checking for new messages")
        post(listener, "com.whatsapp", "Ann", "This message was deleted")

        // Of the seven posts only two senders remain: the one from the other package, the one
        // without text, the app's own notice and the deletion placeholder are all left out.
        val main = openRecovery(2)
        val senders = users(main).senders.associate { it.userName to it.lastMessage }
        // The first sender's last message is their second one, because the deletion placeholder
        // posted after it did not replace it.
        assertEquals(mapOf("Ann" to "second from Ann", "Bob" to "hello from Bob"), senders)

        val messageList = openChat(main, "Ann").requireView().findViewById<RecyclerView>(R.id.itemsList)
        waitFor { (messageList.adapter as MessagesAdapter).items.size == 2 }
        // Messages are listed newest first.
        assertEquals(listOf("second from Ann", "first from Ann"), (messageList.adapter as MessagesAdapter).items.map { it.text })
    }

    @Test
    fun aBurstOfNotificationsGivesEachSenderOneRow() {
        val listener = Robolectric.buildService(NotificationListener::class.java).create().get()
        // Six posts from three senders; the extra idle after the list fills makes sure no late
        // update adds duplicate rows, and sorting keeps the check free of row order.
        repeat(2) { round -> listOf("Ann", "Bob", "Cid").forEach { post(listener, "com.whatsapp", it, "$round from $it") } }
        val main = openRecovery(3)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf("Ann", "Bob", "Cid"), users(main).senders.map { it.userName }.sorted())
    }

    @Test
    fun backClosesAChatAndThenLeavesTheRecoveryPageForTheExitFlow() {
        post(Robolectric.buildService(NotificationListener::class.java).create().get(), "com.whatsapp", "Ann", "hi")
        val main = openRecovery(1)
        openChat(main, "Ann")
        // The first back removes the chat fragment, the second returns to tab 0, and the third
        // starts the exit flow.
        @Suppress("DEPRECATION") main.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(main.supportFragmentManager.findFragmentByTag("loadMessages"))
        @Suppress("DEPRECATION") main.onBackPressed()
        assertEquals(0, main.tabLayout!!.selectedTabPosition)
        @Suppress("DEPRECATION") main.onBackPressed()
        // The exit sheet, or the rating dialog when no exit ad has loaded.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing && (dialog.findViewById<View>(R.id.adFrameExit) ?: dialog.findViewById(R.id.ratingbar)) != null)
    }

    /** Chooses the app in the toolbar's app dialog. */
    private fun choose(main: MainActivity, button: Int) {
        // The toolbar button opens the app dialog, and the chosen app's button then btnSelect
        // confirm the choice in that same latest dialog.
        main.binding.actionWhatsapp.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(button).performClick()
        dialog.findViewById<View>(R.id.btnSelect).performClick()
    }

    @Test
    fun choosingAnAppListsOnlyItsSenders() {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.whatsapp.w4b" })
        shadowOf(app).grantPermissions(READ_MEDIA_IMAGES, READ_MEDIA_VIDEO, READ_MEDIA_AUDIO, POST_NOTIFICATIONS)
        // Content URIs are stored under both apps' folder keys, so both count as granted.
        Prefs.StatusPrefs.getPrefs(app).edit().putString("keywhats", "content://whatsapp").putString("keywsbusiness", "content://business").commit()
        val listener = Robolectric.buildService(NotificationListener::class.java).create().get()
        // A count of 0 opens the page while no sender exists yet, so the how-to-use view is shown.
        val main = openRecovery(0)
        val howToUse = find(main.supportFragmentManager.fragments, Users::class.java)!!.requireView().findViewById<View>(R.id.howtouse_container)
        assertEquals(View.VISIBLE, howToUse.visibility)
        // After a theme change the first sender still shows at once, in place of the empty state.
        StatusUtils.traceLogger!!.invoke("theme")
        post(listener, "com.whatsapp", "Ann", "on WhatsApp")
        waitFor { users(main).senders.isNotEmpty() }
        assertEquals(View.GONE, howToUse.visibility)
        post(listener, "com.whatsapp.w4b", "Shop", "on Business")
        choose(main, R.id.businessBtn)
        waitFor { users(main).senders.firstOrNull()?.userName == "Shop" }
        // WhatsApp's new message leaves the Business list as it is, even for a moment; Business's own shows at once.
        val list = users(main)
        val shown = mutableListOf<List<String>>()
        // Only onChanged is overridden, so the snapshots hold the sender list at each full data
        // change of the adapter.
        list.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { shown += list.senders.map { it.userName } }
        })
        post(listener, "com.whatsapp", "Ann", "again on WhatsApp")
        post(listener, "com.whatsapp.w4b", "Bay", "on Business too")
        waitFor { list.senders.size == 2 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf("Bay", "Shop"), list.senders.map { it.userName }.sorted())
        // No snapshot holds the other app's sender, so the Business list never showed it, even for
        // one change.
        assertTrue(shown.none { "Ann" in it })
        choose(main, R.id.whatsAppBtn)
        waitFor { users(main).senders.map { it.userName } == listOf("Ann") }
    }

    @Test
    fun thePermissionSheetComesBackForWhatIsLeftOnceStorageIsGranted() {
        // With the folder granted, the Recovery page's button asks for what is still missing.
        installWhatsAppWithStorage(app)
        // The helper call and the folder grant come first, so the permission button only asks for
        // what is still missing.
        val main = openMainAndGrantStatusFolder().get()
        main.tabLayout!!.getTabAt(1)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        find(main.supportFragmentManager.fragments, Users::class.java)!!.requireView().findViewById<View>(R.id.permission_btn).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        // The storage row asks the system and steps aside; the answer comes back to the screen.
        sheet.findViewById<View>(R.id.storagePermissionBtn).performClick()
        assertFalse(sheet.isShowing)
        val media = arrayOf(READ_MEDIA_IMAGES, READ_MEDIA_VIDEO, READ_MEDIA_AUDIO)
        shadowOf(app).grantPermissions(*media)
        // IntArray(3) holds zeros, and 0 is PERMISSION_GRANTED, so all three media permissions are
        // reported as granted.
        main.onRequestPermissionsResult(AppConstants.STORAGE_PERMISSION_REQUEST_CODE, media, IntArray(3))
        // An install from outside the trusted stores still lacks the rest, so the sheet is back.
        assertTrue(sheet.isShowing)
        // The storage row now shows the allowed text while the sheet stays open for the remaining
        // permissions.
        assertEquals(app.getString(R.string.allowed), sheet.findViewById<android.widget.TextView>(R.id.storagePermissionBtn).text.toString())
    }
}
