package alerts

import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import androidx.core.content.ContextCompat
import com.wa.status.app.downloader.photo.video.status.data.dirobserver.MyForegroundService
import com.wa.status.app.downloader.photo.video.status.data.dirobserver.MyService
import com.wa.status.app.downloader.photo.video.status.view.MainActivity

/**
 * The "yes" of the drawer's restart-service dialog (kind 2): the status monitor is stopped and
 * started again, as a foreground service from Android 8 on.
 */
class DialogActionListener(private val activity: MainActivity, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.stopService(Intent(activity, MyForegroundService::class.java))
            ContextCompat.startForegroundService(activity, Intent(activity, MyForegroundService::class.java))
        } else {
            activity.stopService(Intent(activity, MyService::class.java))
            activity.startService(Intent(activity, MyService::class.java))
        }
        dialog.dismiss()
    }
}
