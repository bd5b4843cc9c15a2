/*
 * Forwards app log events to Firebase Analytics with the message as the item-name parameter; a
 * null event is dropped, and any exception from the analytics call is swallowed instead of
 * reaching the caller.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import logging.AppLogger

class AnalyticsLogger(val context: Context) : AppLogger.Base() {
    override fun logEvent2(event: String?, message: String) {
        event ?: return
        try {
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, message)
            FirebaseAnalytics.getInstance(context).logEvent(event, bundle)
        } catch (ignored: Exception) {
            
        }
    }

}
