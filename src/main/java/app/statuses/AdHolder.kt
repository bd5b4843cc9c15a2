package app.statuses

import app.database.dao.UserDao
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd

/**
 * Holds the current interstitial and banner; both stay null until assigned.
 */
class AdHolder(
    private val adRepository: UserDao
) {
    var interstitialAd: InterstitialAd? = null
    var bannerAdView: AdView? = null
}
