package glidetarget

import android.app.Notification
import android.content.Context
import android.widget.RemoteViews
import com.bumptech.glide.request.target.NotificationTarget
import com.wa.status.app.downloader.photo.video.status.R

/**
 * Puts a loaded bitmap into an image of the push notification's layout (the feature image unless
 * another is named) and posts the notification again.
 */
class BitmapNotificationTarget(
    context: Context,
    remoteViews: RemoteViews,
    notification: Notification,
    notificationId: Int,
    viewId: Int = R.id.iv_feature
) : NotificationTarget(context, viewId, remoteViews, notification, notificationId)
