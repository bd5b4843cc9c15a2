/*
 * Checks the status monitor end to end under Robolectric. The drawer switch writes the
 * Notification pref and asks MyForegroundService to start or stop. The service goes foreground
 * with an ongoing notification, and its whatsAppObserver reacts to file events in the statuses
 * folder. MyReceiver starts the service on boot only when the pref is on. @Before installs a
 * com.whatsapp package, grants POST_NOTIFICATIONS, registers the storage and media providers and
 * makes the statuses folder; because Robolectric only records service starts, startAsked builds
 * the requested service from the recorded intent, and the test feeds the observer's events by
 * hand.
 */
package com.wa.status.app.downloader.photo.video.status

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Environment
import android.os.FileObserver
import android.os.Looper
import app.dialog.Prefs
import com.android.externalstorage.ExternalStorageProvider
import com.android.providers.media.MediaProvider
import com.wa.status.app.downloader.photo.video.status.data.dirobserver.MyForegroundService
import com.wa.status.app.downloader.photo.video.status.data.dirobserver.MyReceiver
import com.wa.status.app.downloader.photo.video.status.view.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/** The status monitor: the drawer's switch, the foreground service, its observer and starters. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StatusMonitorTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Read through a getter so that it picks up the prefs object created after Prefs.statusPrefs
     * is cleared.
     */
    private val prefs get() = Prefs.StatusPrefs.getPrefs(app)
    private val statuses = File(Environment.getExternalStorageDirectory(), "Android/media/com.whatsapp/WhatsApp/Media/.Statuses")
    /**
     * Shadow of the notification manager, used to look up the alert by its id, 101.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Before
    fun appFolderAndPermission() {
        // Clearing the cached prefs gives each test fresh preferences instead of the object left
        // from the previous test's application.
        Prefs.statusPrefs = null
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.whatsapp" })
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        Robolectric.setupContentProvider(ExternalStorageProvider::class.java, ExternalStorageProvider.AUTHORITY)
        Robolectric.setupContentProvider(MediaProvider::class.java, MediaProvider.AUTHORITY)
        statuses.mkdirs()
    }

    private fun openMain(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        return main
    }

    /** The service the app asked for, created as the host creates it. */
    private fun startAsked(): MyForegroundService {
        val asked = shadowOf(app).nextStartedService
        assertEquals(MyForegroundService::class.java.name, asked.component?.className)
        // create followed by startCommand with flags 0 and start id 1 runs onCreate and then
        // onStartCommand, the order a real start uses.
        return Robolectric.buildService(MyForegroundService::class.java, asked).create().startCommand(0, 1).get()
    }

    @Test
    fun switchOnStartsTheMonitorWhichNotifiesAndAutoSavesANewStatus() {
        val main = openMain()
        // Drains the service starts recorded while the main screen opened, so the next start read
        // is the one the switch made.
        while (shadowOf(app).nextStartedService != null) { /* earlier starts */ }
        main.binding.customDrawer.notificationRow.performClick()
        assertEquals("Yes", prefs.getString("Notification", null))
        val service = startAsked()
        // The service has gone foreground with a notification flagged as ongoing.
        assertTrue(shadowOf(service).lastForegroundNotification.flags and android.app.Notification.FLAG_ONGOING_EVENT != 0)

        // Work a previous test left running may still write the shared prefs; the switch's "Yes"
        // is asserted above, and stands for the event below.
        prefs.edit().putBoolean("autoSaveStatus", true).putString("Notification", "Yes").commit()
        // The copy is expected in the Saved folder under the status's own name.
        val saved = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "StatusSaver/Wa Saved Statuses/new.jpg")
        // The host can't deliver the file events, so the observer gets them as the system would:
        // the file is created, written, then closed. Only the closed file is saved.
        File(statuses, "new.jpg").writeBytes(ByteArray(0))
        // CREATE and MODIFY on a zero-byte file neither copy it to the Saved folder nor post alert
        // 101.
        service.whatsAppObserver!!.onEvent(FileObserver.CREATE, "new.jpg")
        service.whatsAppObserver!!.onEvent(FileObserver.MODIFY, "new.jpg")
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(saved.exists())
        assertNull(notifications.getNotification(101))
        // Real JPEG bytes are written before CLOSE_WRITE, so the file is complete when the
        // observer acts on it.
        writeJpeg(File(statuses, "new.jpg"))
        service.whatsAppObserver!!.onEvent(FileObserver.CLOSE_WRITE, "new.jpg")
        // A folder watch left on another thread may clear and repost the alert meanwhile, so it
        // is awaited.
        repeat(50) { if (notifications.getNotification(101) == null) Thread.sleep(20) }
        // The loop above waits at most 50 × 20 ms, one second. Idling then runs the main-thread
        // work the save posted before the title and the copied file are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.status_avilable),
            notifications.getNotification(101).extras.getString(android.app.Notification.EXTRA_TITLE))
        assertTrue(saved.exists())
    }

    @Test
    fun switchOffStopsTheMonitor() {
        // The pref starts as "Yes", so the click turns the monitor off.
        prefs.edit().putString("Notification", "Yes").commit()
        val main = openMain()
        while (shadowOf(app).nextStartedService != null) { /* earlier starts */ }
        main.binding.customDrawer.notificationRow.performClick()
        assertEquals("No", prefs.getString("Notification", null))
        val stop = shadowOf(app).nextStartedService
        // Turning the monitor off is sent as a start of the service carrying this stop action.
        // Handling that start makes the service stop itself.
        assertEquals("com.wa.status.app.downloader.photo.video.status.stop", stop.action)
        val service = Robolectric.buildService(MyForegroundService::class.java, stop).create().startCommand(0, 1).get()
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun receiverStartsTheMonitorOnlyWhenNotificationsAreOn() {
        // With the Notification pref unset, boot completion starts no service.
        MyReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        assertNull(shadowOf(app).nextStartedService)
        prefs.edit().putString("Notification", "Yes").commit()
        // Once the pref is "Yes", the same broadcast starts the service.
        MyReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        assertNotNull(shadowOf(app).nextStartedService)
    }
}
