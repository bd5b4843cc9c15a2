package app.connection

import android.content.Context
import android.content.SharedPreferences
import com.wa.status.app.downloader.photo.video.status.R

/** The preferences file, named by the app's name, in which the premium state ("premium_user") lives. */
class BillingConnection(context: Context) {
    val preferences: SharedPreferences =
        context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)
}
