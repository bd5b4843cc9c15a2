/*
 * Drives the feedback dialog from the main screen's drawer and checks both what reaches a local
 * form server and the toast the user sees. JUnit builds a new instance for each test, so each test
 * gets its own FormServer. The server's address goes into the form.baseUrl system property before
 * any activity is built and is removed afterwards. openForm opens the dialog and finds it by tag,
 * click presses its views, and waitForToast polls for the answer to a post.
 */
package com.wa.status.app.downloader.photo.video.status

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.dialog.Prefs
import com.wa.status.app.downloader.photo.video.status.view.MainActivity
import formserver.FormServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The drawer's feedback form, sent to the stand-in form server on this machine. */
@RunWith(RobolectricTestRunner::class)
class FeedbackFormTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = FormServer()

    @Before
    fun pointTheFormAtTheServer() {
        Prefs.statusPrefs = null
        System.setProperty("form.baseUrl", server.baseUrl())
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("form.baseUrl")
    }

    /**
     * Builds a fresh, resumed MainActivity unless a controller is given. The tag FeedbackDialog is
     * how the dialog is found again, and the cast fails if the click did not add it.
     */
    private fun openForm(controller: ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()): DialogFragment {
        val main = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        main.binding.customDrawer.feedbackForm.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return main.supportFragmentManager.findFragmentByTag("FeedbackDialog") as DialogFragment
    }

    private fun DialogFragment.click(id: Int) = requireDialog().findViewById<TextView>(id).performClick()

    /** Waits for the post's answer, which comes back on the main looper. */
    private fun waitForToast(): String? {
        // Runs up to 100 rounds of 50 ms looper time plus a 20 ms real sleep, about 5 s of looper
        // time and at least 2 s of real waiting. A null result means no toast appeared, which the
        // caller's assertion then reports.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            ShadowToast.getTextOfLatestToast()?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    @Test
    fun aReasonWithALineIsSentAndThanked() {
        val form = openForm()
        form.click(R.id.feedback_choice_1)
        // The reason sent is the label the user picked.
        val label = form.requireDialog().findViewById<TextView>(R.id.feedback_choice_1).text.toString()
        form.requireDialog().findViewById<EditText>(R.id.details).setText("  lists load slowly ")
        form.click(R.id.submit_btn)
        assertEquals(app.getString(R.string.success_form_msg), waitForToast())
        val sent = server.received().single()
        // Only keys starting with reason are compared, so exactly one reason key, reason1, must be
        // sent, with the chosen label as its value.
        assertEquals(mapOf("reason1" to label), sent.filterKeys { it.startsWith("reason") })
        // The leading and trailing spaces are removed and a line break follows the text: "  lists
        // load slowly " arrives as "lists load slowly\n"; whatever comes after the break is not
        // checked.
        assertTrue(sent.getValue("details").startsWith("lists load slowly\n"))
    }

    @Test
    fun aFormOpenWhileTheScreenTurnsIsRestoredAndSends() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        openForm(controller)
        // recreate destroys the activity and builds a new one from saved state. The dialog must
        // therefore come back under the same tag in the new activity's fragment manager.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val form = controller.get().supportFragmentManager.findFragmentByTag("FeedbackDialog") as DialogFragment
        form.click(R.id.feedback_choice_3)
        form.click(R.id.submit_btn)
        assertEquals(app.getString(R.string.success_form_msg), waitForToast())
        assertEquals(1, server.received().size)
    }

    @Test
    fun nothingChosenIsRefusedByTheForm() {
        val form = openForm()
        form.click(R.id.submit_btn)
        // A refusal involves no post, so one idle is enough before reading the toast, and the
        // server must have received nothing.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.form_error_msg), ShadowToast.getTextOfLatestToast())
        assertTrue(server.received().isEmpty())
    }

    @Test
    fun aServerThatIsDownGivesTheFailure() {
        // The server is stopped before the form opens, so the post cannot succeed; any toast other
        // than the success text passes.
        server.stop()
        val form = openForm()
        form.click(R.id.feedback_choice_2)
        form.click(R.id.submit_btn)
        val shown = waitForToast()
        assertTrue(shown != null && shown != app.getString(R.string.success_form_msg))
    }
}
