/*
 * Drives the subscription flow under Robolectric against the PlayStore catalogue and purchase list
 * of the billing package. Each test starts from a reset PlayStore and from cleared Prefs and
 * BillingDatabase holders. It may stock a monthly and a yearly subscription under ids read from
 * string resources, then opens SplashActivity from the launcher intent and builds the next screen
 * from the intent the splash started. PlayStore answers every client through the main looper, so
 * nothing it reports reaches a screen until the test lets that looper run. Premium status is read
 * straight from the app's shared preferences flag.
 */
package com.wa.status.app.downloader.photo.video.status

import android.os.Looper
import app.dialog.Prefs
import com.android.billingclient.api.PlayStore
import com.fast.billingclient.database.BillingDatabase
import com.android.billingclient.api.ProductDetails
import com.wa.status.app.downloader.photo.video.status.view.MainActivity
import com.wa.status.app.downloader.photo.video.status.view.SplashActivity
import com.wa.status.app.downloader.photo.video.status.view.SubscriptionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The subscription screen against the Play Billing stand-in. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * These ids are read from resources on each access, so the catalogue and the assertions share
     * whatever id the resource holds; the first test checks the launched flow against it.
     */
    private val monthly get() = app.getString(R.string.monthly_subscription_value)
    private val yearly get() = app.getString(R.string.yearly_subscription_value)

    @Before
    fun freshStore() {
        // These static holders outlive one test in the same JVM; nulling them means no test finds
        // the objects an earlier test left there.
        Prefs.statusPrefs = null
        BillingDatabase.INSTANCE = null
        // Empties the catalogue, recorded purchases, registered clients and launched flows, so a
        // test's store holds only what that test adds.
        PlayStore.reset()
    }

    private fun stock() {
        // Prices are in micros, millionths of the currency unit: 4_990_000 is 4.99 USD, matching
        // "$4.99". P1M and P1Y are ISO 8601 periods of one month and one year.
        PlayStore.addProduct(ProductDetails.subscription(monthly, "Monthly", "$4.99", 4_990_000, "USD", "P1M"))
        PlayStore.addProduct(ProductDetails.subscription(yearly, "Yearly", "$29.99", 29_990_000, "USD", "P1Y"))
    }

    /** Opens the screen as a first launch does: from the launcher, on a store install. */
    @Suppress("DEPRECATION")
    private fun openFromTheLauncher(): SubscriptionActivity {
        // Records com.android.vending as the installer, so the app sees itself as a Play Store
        // install.
        app.packageManager.setInstallerPackageName(app.packageName, "com.android.vending")
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        // Advances the paused main looper's clock by 15 s and runs every task due by then,
        // including PlayStore's posted callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        // Pops the first intent the splash started and builds SubscriptionActivity with it,
        // keeping any extras the splash put on it.
        return Robolectric.buildActivity(SubscriptionActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
    }

    /**
     * Mode 0 is MODE_PRIVATE. A flag that was never written reads as false.
     */
    private fun premium() = app.getSharedPreferences(app.getString(R.string.app_name), 0).getBoolean("premium_user", false)

    @Test
    fun plansShowTheirPricesAndContinueBuysThePickedOne() {
        stock()
        val screen = openFromTheLauncher()
        // Prices can appear only after PlayStore's product details callback runs on the main
        // looper, so the checks wait until both fields are filled.
        waitFor { screen.binding.monthlyPrice.text.isNotEmpty() && screen.binding.yearlyPrice.text.isNotEmpty() }
        assertTrue(screen.binding.monthlyPrice.text.contains("4.99"))
        assertTrue(screen.binding.yearlyPrice.text.contains("29.99"))

        screen.binding.packageMonthly.performClick()
        assertEquals(1, screen.selectedPlan)
        screen.binding.continueButtonID.performClick()
        // PlayStore's launchBillingFlow only records the params; no purchase follows, which is why
        // premium() must still be false below.
        waitFor { PlayStore.launchedFlows.isNotEmpty() }
        assertEquals(monthly, PlayStore.launchedFlows.last().productDetailsParamsList.single().productDetails.productId)
        assertFalse(premium())
    }

    @Test
    fun aPurchaseTurnsTheUserPremiumAndOpensTheMainScreen() {
        stock()
        val screen = openFromTheLauncher()
        waitFor { screen.binding.yearlyPrice.text.isNotEmpty() }
        // The splash may have asked for this screen more than once; those starts are not ours.
        while (shadowOf(screen).nextStartedActivity != null) { /* drain */ }
        // purchase() posts onPurchasesUpdated for the yearly product to every client that has a
        // listener. The screen receives it once the main looper runs.
        PlayStore.purchase(yearly)
        // peek leaves the intent queued, so the nextStartedActivity call below still gets it.
        waitFor { premium() && shadowOf(screen).peekNextStartedActivity() != null }
        assertTrue(premium())
        assertEquals(MainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
    }

    @Test
    fun aSubscriberStaysPremiumAfterARestartAndAnUnbackedFlagIsCleared() {
        stock()
        // After reset() no client exists, so this purchase is only recorded. A screen can find it
        // later through queryPurchasesAsync.
        PlayStore.purchase(monthly)
        makePremium(app)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        waitFor { false }
        assertTrue(premium())
        assertEquals(android.view.View.GONE, main.binding.actionPremium.visibility)

        // Drops the recorded purchase along with the catalogue and the old clients. A fresh splash
        // then finds no purchase, and the stored premium flag is expected to go.
        PlayStore.reset()
        Robolectric.buildActivity(SplashActivity::class.java, launch).setup()
        waitFor { !premium() }
        assertFalse(premium())
    }

    @Test
    fun anEmptyCatalogueStillOpensWithoutPrices() {
        // Nothing was stocked, so every product details query returns an empty list and the price
        // field stays empty.
        val screen = openFromTheLauncher()
        waitFor { false }
        assertEquals("", screen.binding.monthlyPrice.text.toString())
        assertFalse(premium())
    }
}
