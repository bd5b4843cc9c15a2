/*
 * Shared steps that the screen tests call to prepare the app under Robolectric and to wait for its
 * work. They reset cached statics, install a package and the two storage content providers, and
 * grant a document-tree folder the way the picker replies. They also write small test images, set
 * the premium flag in shared preferences and fill the remote config's ads entry. setAdsConfig
 * builds JSON such as
 * {"Splash_Interstitial":{"adShow":true},…,"Onclick_interstitial":{"adShow":true},"AppUpdate":{"value":0}}.
 * waitFor and shownPicture let a test see results that arrive later from the app's threads or from
 * Glide.
 */
package com.wa.status.app.downloader.photo.video.status

import android.app.Activity
import android.content.pm.PackageInfo
import app.dialog.AppConstants
import app.dialog.Prefs
import com.android.providers.media.MediaProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import android.content.Intent
import android.net.Uri
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Looper
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.android.externalstorage.ExternalStorageProvider
import com.wa.status.app.downloader.photo.video.status.view.FragmentImages
import com.wa.status.app.downloader.photo.video.status.view.MainActivity
import com.wa.status.app.downloader.photo.video.status.view.ViewStatusActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.time.Duration

/** Runs the main looper, with real time for the app's own threads, until done holds (5 s at most). */
fun waitFor(done: () -> Boolean) {
    // Returns quietly after 100 rounds if done never holds, so the caller must still assert the
    // result. Each round lets 50 ms of looper time pass, then sleeps 20 ms of real time.
    repeat(100) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (done()) return
        Thread.sleep(20)
    }
}

/** The main screen's page of the given type. */
@Suppress("UNCHECKED_CAST")
fun <T> MainActivity.page(type: Class<T>): T =
    supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.first { type.isInstance(it) } as T

/** Opens the main screen and grants the status folder the way the system picker answers. */
fun openMainAndGrantStatusFolder(): ActivityController<MainActivity> {
    // setup resumes the activity, and idle runs its posted start-up work before the click on the
    // images page's primaryContainer.
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    val main = controller.get()
    shadowOf(Looper.getMainLooper()).idle()
    main.page(FragmentImages::class.java).getBinding().primaryContainer.performClick()
    // The folder picker comes first, with the overlay that tells which folder to allow.
    var picker = shadowOf(main).nextStartedActivityForResult
    // Started activities are taken from the queue in order, and all those queued before the tree
    // picker, such as the overlay, are skipped.
    while (picker.intent.action != Intent.ACTION_OPEN_DOCUMENT_TREE) picker = shadowOf(main).nextStartedActivityForResult
    assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.action)
    // A tree URI for primary:Android/media on the external storage provider, with ':' and '/'
    // percent-encoded as %3A and %2F.
    val tree = Uri.parse("content://${ExternalStorageProvider.AUTHORITY}/tree/primary%3AAndroid%2Fmedia")
    // Delivers the result as the picker would, matched to the request intent it answers.
    shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(tree))
    // Pausing and resuming runs the activity's pause and resume callbacks again after the result
    // has arrived.
    controller.pause().resume()
    return controller
}

/** Writes a small real JPEG, which the image loaders decode. */
fun writeJpeg(file: File) =
    file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }

/** The test's own purchase: the flag the app keeps once the store reports one. */
fun makePremium(app: android.app.Application) =
    app.getSharedPreferences(app.getString(R.string.app_name), 0).edit().putBoolean("premium_user", true).commit()

/** The picture on the viewer's current page, once Glide has set it. */
fun ViewStatusActivity.shownPicture(): Drawable? =
    (binding.vpstatusShow.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(binding.vpstatusShow.currentItem)
        ?.itemView?.findViewById<ImageView>(R.id.viewthumbnail)?.drawable

/** A test's app with WhatsApp installed and the storage providers up, without the prefs and saved lists an earlier test cached. */
fun installWhatsAppWithStorage(app: android.app.Application) {
    // These are statics that outlive a test, so they are reset before the next test builds its
    // activity.
    Prefs.statusPrefs = null
    AppConstants.savedItems.clear()
    AppConstants.savedNames.clear()
    // A bare PackageInfo is enough for the package manager to report com.whatsapp as installed.
    shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.whatsapp" })
    // Registering both providers under their authorities lets content URIs such as the granted
    // tree resolve inside the test.
    Robolectric.setupContentProvider(ExternalStorageProvider::class.java, ExternalStorageProvider.AUTHORITY)
    Robolectric.setupContentProvider(MediaProvider::class.java, MediaProvider.AUTHORITY)
}

/** Remote config's ads_config with every placement's adShow set to show, and the given AppUpdate value. */
fun setAdsConfig(show: Boolean, appUpdate: Int = 0) = FirebaseRemoteConfig.setRemoteValue("ads_config",
    listOf("Splash_Interstitial", "Home_Native", "Media_Native_Bottom", "Media_backpress_interstitial", "Open_Ad",
        "sticker_interstitial", "PlayerIntent_interstitial", "Media_banner", "Exit_native", "Onclick_interstitial")
        .joinToString(",", "{", ""","AppUpdate":{"value":$appUpdate}}""") { "\"$it\":{\"adShow\":$show}" })
