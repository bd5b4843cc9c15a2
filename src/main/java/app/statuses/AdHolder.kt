/*
 * Keeps the interstitial, banner and native ads currently in use in mutable fields, and passes
 * sender lookups for one messaging app straight to the user DAO.
 */
package app.statuses

import app.database.dao.UserDao
import androidx.lifecycle.LiveData
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAd
import com.wa.status.app.downloader.photo.video.status.data.database.entities.User
import com.google.android.gms.ads.interstitial.InterstitialAd

class AdHolder(
    private val adRepository: UserDao
) {
    /**
     * JvmField exposes these to Java as plain fields with no getters or setters.
     */
    @JvmField var interstitialAd: InterstitialAd? = null
    @JvmField var bannerAdView: AdView? = null
    var nativeAd: NativeAd? = null

    /** The senders kept for one messaging app. */
    fun getUsersByApp(appPackageName: String): LiveData<List<User>> = adRepository.getUsers(appPackageName)
}
