/*
 * Sends plain debug lines to the platform log under one tag, and defines a tree whose subclasses
 * turn every Timber call into an event.
 */
package logging

import android.util.Log
import timber.log.Timber

/**
 * The app's debug log. Events that go to analytics are logged through Timber with the event name
 * as tag; Base is the tree that receives them.
 */
object AppLogger {
    private const val TAG = "StatusSaver"

    @JvmStatic
    fun log(message: String) {
        Log.d(TAG, message)
    }

    /** A Timber tree that hands each tagged message on as an event named by its tag. */
    abstract class Base : Timber.Tree() {
        abstract fun logEvent2(event: String?, message: String)

        /**
         * Priority and throwable are dropped; the tag, which may be null, becomes the event name.
         */
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            logEvent2(tag, message)
        }
    }
}
