/*
 * Drives the Saved tab of the main screen under Robolectric over three files written into the
 * public Pictures folder, and checks its listing, its multi-select delete, its empty state and the
 * viewer it opens. The @Before method writes the files a minute apart, which fixes the
 * newest-first order. openSaved builds the main activity, selects the third tab and waits until
 * the adapter holds all three items. selectTwoAndDelete and openViewerOnTheSecond build on
 * openSaved, and each delete test then answers the started confirm request itself with RESULT_OK
 * or RESULT_CANCELED; the approving tests call MediaProvider.approvePendingDelete first.
 */
package com.wa.status.app.downloader.photo.video.status

import android.app.Activity
import android.os.Environment
import android.os.Looper
import android.view.View
import com.android.providers.media.MediaProvider
import com.wa.status.app.downloader.photo.video.status.view.FragmentSaved
import com.wa.status.app.downloader.photo.video.status.view.MainActivity
import com.wa.status.app.downloader.photo.video.status.view.MainFragment
import com.wa.status.app.downloader.photo.video.status.view.ViewStatusActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** The Saved tab over three saved files, one a " (2)" copy of another. */
@RunWith(RobolectricTestRunner::class)
class SavedTabTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The folder the Saved tab lists; the tests assert on its contents with list(), so they check
     * the disk and not only the adapter.
     */
    private val saved = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "StatusSaver/Wa Saved Statuses")

    @Before
    fun savedFiles() {
        installWhatsAppWithStorage(app)
        saved.mkdirs()
        // Fixed base time in milliseconds. Each file gets a modification time 60,000 ms after the
        // one before, so x.jpg is the oldest and y.mp4 the newest.
        var clock = 1_700_000_000_000L
        for (name in listOf("x.jpg", "x (2).jpg", "y.mp4")) {
            // The 32 zero bytes do not decode as an image. Only the viewer test that needs a
            // picture overwrites the two .jpg files with writeJpeg.
            File(saved, name).apply { writeBytes(ByteArray(32)); setLastModified(clock) }
            clock += 60_000
        }
    }

    private fun openSaved(): Pair<MainActivity, FragmentSaved> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Idling the main looper runs the work posted during setup before the tab is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // Index 2 selects the Saved tab. select() posts further work, hence the second idle.
        MainFragment.getBinding().appBarMain.tabs.getTabAt(2)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        // FragmentSaved sits in a top-level fragment's child manager, so the search flattens each
        // fragment's children; first throws if the page was never attached.
        val page = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .first { it is FragmentSaved } as FragmentSaved
        // The test waits until all three files are in the adapter before it touches any view
        // holders.
        waitFor { page.adapter?.itemCount == 3 }
        return main to page
    }

    /** Long-presses the first item, checks the second, and presses the toolbar's delete that shows. */
    private fun selectTwoAndDelete(main: MainActivity, page: FragmentSaved) {
        val list = page.binding.itemsList
        // A long press on the thumbnail enters selection mode with position 0 (y.mp4) selected.
        // The tap on rlCheck then adds position 1, the x (2).jpg copy.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.statusThumbnail).performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.rlCheck).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // In selection mode on the Saved tab, the toolbar shows delete and hides download.
        assertEquals(View.VISIBLE, main.binding.actionDelete.visibility)
        assertEquals(View.GONE, main.binding.actionDownload.visibility)
        main.binding.actionDelete.performClick()
        // The confirm is launched from the IO thread; the started request is recorded last.
        waitFor { shadowOf(main).peekNextStartedActivityForResult() != null }
    }

    @Test
    fun listsTheSavedFilesWithCopiesFolded() {
        val (_, page) = openSaved()
        // Newest first: y.mp4 (+120,000 ms), then x (2).jpg (+60,000 ms) shown under the name
        // x.jpg, then x.jpg itself.
        assertEquals(listOf("y.mp4", "x.jpg", "x.jpg"), page.adapter!!.items.map { it.name })
    }

    @Test
    fun deletingTwoAllowedRemovesExactlyThoseAndClearsTheSelection() {
        val (main, page) = openSaved()
        selectTwoAndDelete(main, page)
        // The pending delete is approved before the OK result is delivered.
        MediaProvider.approvePendingDelete()
        val request = shadowOf(main).nextStartedActivityForResult
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null)
        // The end of selection mode marks the delete as finished before the disk is checked.
        waitFor { page.adapter?.selectionMode == false }
        // Positions 0 and 1 were y.mp4 and x (2).jpg, so only x.jpg remains on disk.
        assertEquals(listOf("x.jpg"), saved.list()!!.toList())
        assertFalse(page.adapter!!.selectionMode)
    }

    @Test
    fun cancellingTheConfirmDeletesNothing() {
        val (main, page) = openSaved()
        selectTwoAndDelete(main, page)
        val request = shadowOf(main).nextStartedActivityForResult
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        // A second of idle gives any work started by the result time to run, so a missing deletion
        // is not just a late one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // All three files remain after the cancel.
        assertEquals(3, saved.list()!!.size)
    }

    @Test
    fun anEmptyFolderShowsTheEmptyState() {
        // The files from @Before are removed before the activity is built, so the tab's first load
        // finds an empty folder.
        saved.listFiles()!!.forEach { it.delete() }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        MainFragment.getBinding().appBarMain.tabs.getTabAt(2)!!.select()
        val page = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .first { it is FragmentSaved } as FragmentSaved
        // Here there is no item count to wait for, so the test waits on the empty text itself.
        waitFor { page.binding.emptyText.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, page.binding.emptyText.visibility)
    }

    private fun openViewerOnTheSecond(): ViewStatusActivity {
        val (main, page) = openSaved()
        // A plain tap on position 1 (x (2).jpg) starts the viewer. Robolectric only records that
        // start, so the viewer is built from the recorded intent.
        page.binding.itemsList.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.statusThumbnail).performClick()
        val viewer = Robolectric.buildActivity(ViewStatusActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The viewer opens on the tapped item's index, 1, and not on the first page.
        assertEquals(1, viewer.binding.vpstatusShow.currentItem)
        return viewer
    }

    @Test
    fun theViewerShowsASavedPictureWithDeleteInPlaceOfDownload() {
        // Real JPEG bytes replace the 32 zero bytes so that the shown picture can decode; y.mp4 is
        // left as it is.
        for (name in listOf("x.jpg", "x (2).jpg")) writeJpeg(File(saved, name))
        val viewer = openViewerOnTheSecond()
        waitFor { viewer.shownPicture() != null }
        assertNotNull(viewer.shownPicture())
        assertEquals(View.VISIBLE, viewer.binding.lnDelete!!.visibility)
        assertEquals(View.GONE, viewer.binding.lnDownload!!.visibility)
    }

    @Test
    fun theViewerDeletesTheShownSavedFileAndItsPage() {
        val viewer = openViewerOnTheSecond()
        // deletePost acts on the current page, index 1, which is x (2).jpg.
        viewer.binding.deletePost.performClick()
        MediaProvider.approvePendingDelete()
        val request = shadowOf(viewer).nextStartedActivityForResult
        shadowOf(viewer).receiveResult(request.intent, Activity.RESULT_OK, null)
        // x (2).jpg is gone from disk, and the viewer's list shrinks from three pages to two.
        assertEquals(setOf("x.jpg", "y.mp4"), saved.list()!!.toSet())
        assertEquals(2, viewer.statusItems!!.size)
    }
}
