/*
 * Exercises the media-recovery path that the notification listener service starts, on the host's
 * real file system. New files under the messaging apps' media folders are copied into a backup
 * folder, and deleting an original moves its backup copy into a recovered folder, posts a notice
 * and lists the file on the recovery page's Media tab. Each test runs the @Before setup, then
 * calls grantAndListen to create the service and its observers, and the @After method destroys
 * that service. Where the host cannot raise an event on demand, the business-app test calls an
 * observer's onEvent itself.
 */
package com.wa.status.app.downloader.photo.video.status

import android.Manifest.permission.POST_NOTIFICATIONS
import android.Manifest.permission.READ_MEDIA_AUDIO
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.READ_MEDIA_VIDEO
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Environment
import android.os.FileObserver
import android.os.Looper
import app.backup.WatcherManager
import app.backup.WhatsAppBusinessObserver
import app.backup.WhatsAppMediaObserver
import app.dialog.AppConstants
import app.dialog.Prefs
import app.recovery.formatTime
import app.storage.StoragePaths
import com.android.externalstorage.ExternalStorageProvider
import app.ui.RecoveryFragment
import com.wa.status.app.downloader.photo.video.status.view.MainActivity
import com.wa.status.app.downloader.photo.video.status.view.ViewStatusActivity
import com.wa.status.app.downloader.photo.video.status.view.recovery.fragments.Media
import com.wa.status.app.downloader.photo.video.status.view.recovery.utils.NotificationListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import media.list.MediaAdapter
import java.io.File

/**
 * The media observers that the notification listener starts, on the host's real folder events:
 * incoming media is copied aside, a deleted file comes back in the recovered folder and the Media tab.
 */
@RunWith(RobolectricTestRunner::class)
class MediaRecoveryTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * These paths mirror the external media layout that the observers watch, and they are built
     * from the emulated external storage root, so every test writes real files under the host's
     * directory.
     */
    private val media = File(Environment.getExternalStorageDirectory(), "Android/media/com.whatsapp/WhatsApp/Media")
    private val images = File(media, "WhatsApp Images")
    private val voiceNotes = File(media, "WhatsApp Voice Notes/202450")
    private val businessImages = File(Environment.getExternalStorageDirectory(),
        "Android/media/com.whatsapp.w4b/WhatsApp Business/Media/WhatsApp Business Images")
    /**
     * The backup and recovered folders come from StoragePaths, so the assertions follow wherever
     * that object points rather than a fixed path.
     */
    private val backup = StoragePaths.BackupPaths.backup.dir
    private val recovered = StoragePaths.WhatsAppPaths.INFO.dir

    @Before
    fun mediaFolders() {
        // Prefs keeps statusPrefs in a static holder outside the per-test application, so it is
        // cleared here, together with mediaModels, so nothing from an earlier test carries over.
        Prefs.statusPrefs = null
        AppConstants.mediaModels = ArrayList()
        // The package is registered as installed and the prefs turn the recovery page on with that
        // app selected; commit writes before it returns, so the first screen that is built reads
        // these values.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.whatsapp" })
        Prefs.StatusPrefs.getPrefs(app).edit().putBoolean("showRecovery", true).putString("selects", "WhatsApp").commit()
        // Registering the provider under its authority lets the granted folder's document URIs
        // resolve during the test.
        Robolectric.setupContentProvider(ExternalStorageProvider::class.java, ExternalStorageProvider.AUTHORITY)
        // The folders exist before the listener starts, so each observer has a real directory to
        // watch.
        listOf(images, voiceNotes, businessImages).forEach { it.mkdirs() }
    }

    /**
     * This is kept so that stopListening can destroy the service; it stays null in any test that
     * never calls grantAndListen, and the safe call then skips the destroy.
     */
    private var listener: ServiceController<NotificationListener>? = null

    /** The user grants the folder and the media permissions, then notification access, which starts the listener. */
    private fun grantAndListen(): NotificationListener {
        openMainAndGrantStatusFolder()
        shadowOf(app).grantPermissions(READ_MEDIA_IMAGES, READ_MEDIA_VIDEO, READ_MEDIA_AUDIO, POST_NOTIFICATIONS)
        // create() runs the service's onCreate, which starts the observers; the controller is
        // stored before the service is returned so that teardown can always reach it.
        return Robolectric.buildService(NotificationListener::class.java).create().also { listener = it }.get()
    }

    /** Stops the folder watches before the host removes this test's files. */
    @After
    fun stopListening() {
        listener?.destroy()
    }

    private fun openMediaTab(intent: Intent): Pair<MainActivity, Media> {
        // setup() takes the activity through create, start and resume, and the idle then runs the
        // work they posted, so RecoveryFragment.binding is set before the next line reads it.
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The tab is selected through the fragment's static binding; selecting index 1 before the
        // first idle would throw on a null binding.
        RecoveryFragment.binding!!.tabLayout.getTabAt(1)!!.select()
        val tab = main.page(Media::class.java)
        waitFor { tab.adapter?.items?.isNotEmpty() == true }
        // The second idle lets the RecyclerView lay out its rows, so that
        // findViewHolderForAdapterPosition can return them.
        shadowOf(Looper.getMainLooper()).idle()
        return main to tab
    }

    @Test
    fun incomingMediaIsBackedUpAndADeletedImageIsRecoveredListedAndOpened() {
        val listener = grantAndListen()
        val image = File(images, "IMG-20241215-WA0001.jpg").also(::writeJpeg)
        // Equal lengths show that the backup holds the whole copy rather than the partial file
        // seen at the first write event.
        waitFor { File(backup, image.name).length() == image.length() }
        assertEquals(image.length(), File(backup, image.name).length())
        // WhatsApp writes a voice note while it records; each write is an event for its week folder.
        val note = File(voiceNotes, "PTT-20241215-WA0002.opus")
        // writeBytes replaces the content each time the condition is checked, so the note stays at
        // 32 bytes and a backup of 32 bytes means a copy was taken after a write.
        waitFor { note.writeBytes(ByteArray(32) { 3 }); File(backup, note.name).length() == 32L }
        assertEquals(32L, File(backup, note.name).length())

        // After the delete, the file is found in the recovered folder but no longer in the backup,
        // which shows the backup copy is moved rather than copied.
        image.delete()
        waitFor { File(recovered, image.name).exists() }
        assertTrue(File(recovered, image.name).exists())
        assertFalse(File(backup, image.name).exists())
        // single() also asserts that exactly one notification was posted; its saved tap intent
        // carries the extra that routes MainActivity to the recovery page.
        val notification = shadowOf(listener.getSystemService(NotificationManager::class.java)).allNotifications.single()
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals("move_to_recovery", tap.getStringExtra("status_notification_id"))

        // Tapping the notification opens the recovery page; its Media tab lists the file at its time.
        val (main, tab) = openMediaTab(tap)
        // Page 1 of the view pager is the recovery page that the extra asks for.
        assertEquals(1, main.binding.viewPager.currentItem)
        assertEquals(listOf(image.name), tab.adapter!!.items.map { it.file.name })
        val row = tab.binding!!.itemsList.findViewHolderForAdapterPosition(0)!!.itemView
        // The row's date is built with formatTime from the recovered copy's lastModified, not from
        // the deleted original's.
        assertEquals(formatTime(File(recovered, image.name).lastModified()), row.findViewById<android.widget.TextView>(R.id.date).text)

        // A click on an image row starts ViewStatusActivity, and that started intent is then built
        // into a real activity to check what it shows.
        row.performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(ViewStatusActivity::class.java.name, opened.component!!.className)
        val viewer = Robolectric.buildActivity(ViewStatusActivity::class.java, opened).setup().get()
        waitFor { viewer.binding.txtTitle?.text?.isNotEmpty() == true }
        // The title joins the media type's string with the recovered label in parentheses.
        assertEquals("${app.getString(R.string.media_image)} (${app.getString(R.string.recovered_file)})", viewer.binding.txtTitle!!.text.toString())
        waitFor { viewer.shownPicture() != null }
        assertNotNull(viewer.shownPicture())
    }

    @Test
    fun businessMediaIsRecoveredIntoItsOwnFolder() {
        // The business app has its own backup folder, separate from the personal app's backup.
        val businessBackup = StoragePaths.BackupFolder.path
        // A voice note folder, and an audio file that was moved in while nothing watched.
        val voiceNotes = StoragePaths.VoiceNotesFolder.file.apply { mkdirs() }
        // The audio file is written before the listener starts, so no event announces it; the
        // MOVED_TO call further down is the only way it reaches the backup.
        val audio = File(StoragePaths.MediaDir.dir.path, "AUD-20241215-WA0004.opus").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(12) { 4 }) }
        // The keys of mediaObservers are the live observers, which the later steps find by type.
        val observers = grantAndListen().mediaObservers
        val image = File(businessImages, "IMG-20241215-WA0003.jpg").apply { writeBytes(ByteArray(16) { 1 }) }
        waitFor { File(businessBackup, image.name).length() == 16L }
        image.delete()
        waitFor { File(StoragePaths.RecoveredFolder.path, image.name).exists() }
        assertTrue(File(StoragePaths.RecoveredFolder.path, image.name).exists())
        // The recovered copy lands only in the business folder, not in the personal app's
        // recovered folder.
        assertFalse(File(recovered, image.name).exists())

        // An older image changed after a newer one arrived keeps its own content in the backup.
        val newer = File(businessImages, "IMG-20241215-WA0005.jpg").apply { writeBytes(ByteArray(24) { 2 }) }
        waitFor { File(businessBackup, newer.name).length() == 24L }
        // older is given a time 60,000 ms before newer's, so it is the older file even though it
        // was written second.
        val older = File(businessImages, "IMG-20241215-WA0006.jpg").apply { writeBytes(ByteArray(8) { 5 }); setLastModified(newer.lastModified() - 60_000) }
        waitFor { File(businessBackup, older.name).exists() }
        // onEvent is called directly, and the backup is checked right after with no wait: 8 bytes
        // is older's own content, not newer's 24.
        observers.keys.filterIsInstance<WhatsAppBusinessObserver>().single().fileObserver.onEvent(FileObserver.MODIFY, older.name)
        assertEquals(8L, File(businessBackup, older.name).length())

        // A file moved into a watched folder is backed up as a new one is.
        observers.keys.filterIsInstance<WhatsAppMediaObserver>().single().fileObserver.onEvent(FileObserver.MOVED_TO, audio.name)
        // 12 bytes is the audio file's size, so the moved file was copied in full.
        assertEquals(12L, File(businessBackup, audio.name).length())

        // A new week folder of voice notes is watched from its creation: the system reports it
        // with the folder flag. The folder's own event from the host falls in the debounce.
        val manager = observers.keys.filterIsInstance<WatcherManager>().single()
        // A MODIFY event with no path goes to the manager first, before the real folder is made.
        manager.observer.onEvent(FileObserver.MODIFY, null)
        val week = File(voiceNotes, "202451").apply { mkdirs() }
        // The 300 ms of real sleep give the host's observer thread time to deliver the mkdirs
        // event; the 3 seconds of looper time then let any delayed main-thread work run before the
        // CREATE event is sent.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
        manager.observer.onEvent(FileObserver.CREATE or 0x40000000, week.name)
        val note = File(week, "PTT-20241215-WA0007.opus")
        // The write sits inside the condition, so each check produces another event in the new
        // week folder until the 20-byte copy shows up in the business backup.
        waitFor { note.writeBytes(ByteArray(20) { 6 }); File(businessBackup, note.name).length() == 20L }
        assertEquals(20L, File(businessBackup, note.name).length())
    }

    @Test
    fun deletingAFileThatWasNeverBackedUpRecoversNothing() {
        // This image is written before the listener exists, so it was never backed up.
        val old = File(images, "IMG-20241214-WA0009.jpg").apply { writeBytes(ByteArray(8)) }
        val notifications = shadowOf(grantAndListen().getSystemService(NotificationManager::class.java))
        old.delete()
        // The observer posts its notice for every delete; by then the move has been tried.
        waitFor { notifications.allNotifications.isNotEmpty() }
        // Exactly one notice is posted even though nothing could be moved, and the recovered
        // folder stays without the file.
        assertEquals(1, notifications.allNotifications.size)
        assertFalse(File(recovered, old.name).exists())
    }

    @Test
    fun aRecoveredDocumentOpensThroughTheFileProviderAndAVoiceNotePlaysOnItsRow() {
        // The two files get fixed, different modification times (1,000,000 and 2,000,000 ms), and
        // the rows are later looked up by name, so the test does not depend on list order.
        val document = File(recovered, "report.pdf").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(8)); setLastModified(1_000_000) }
        val note = File(recovered, "PTT-1.opus").apply { writeBytes(ByteArray(8)); setLastModified(2_000_000) }
        // ShadowMediaPlayer needs media info for a path before it can prepare that path; this
        // entry gives a duration of 3000 ms and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(note.absolutePath), ShadowMediaPlayer.MediaInfo(3000, 0))
        grantAndListen()
        // The intent carries the same extra as a notification tap, so MainActivity opens straight
        // onto the recovery page.
        val (main, tab) = openMediaTab(Intent(app, MainActivity::class.java).putExtra("status_notification_id", "move_to_recovery"))
        val rows = tab.adapter!!.items.map { it.file.name }
        val list = tab.binding!!.itemsList

        list.findViewHolderForAdapterPosition(rows.indexOf(document.name))!!.itemView.performClick()
        val view = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        // The document is opened through the app's provider authority (the package name plus
        // .provider) under its external root, not through a file path.
        assertEquals("content://${app.packageName}.provider/external/Documents/StatusSaver/Recovered/WhatsApp/report.pdf", view.data.toString())

        val voice = list.findViewHolderForAdapterPosition(rows.indexOf(note.name)) as MediaAdapter.VoiceViewHolder
        // The first tap creates and starts the adapter's player, and the seek bar's maximum takes
        // the 3000 ms duration; the second tap leaves the adapter's player null.
        voice.playPauseButton.performClick()
        assertEquals(3000, voice.seekBar.max)
        assertTrue(tab.adapter!!.mediaPlayer!!.isPlaying)
        voice.playPauseButton.performClick()
        assertEquals(null, tab.adapter!!.mediaPlayer)
    }
}
