/*
 * Shows a monthly and a yearly subscription offer, feeding each plan's billing detail into its own
 * price handler and sending taps to click listeners that are told apart by an integer code. On
 * creation it stores a timestamp in shared preferences when the remote config fetcher reports
 * itself initialized, starts the footer marquees one after another, and collects billing events on
 * an IO coroutine. A purchase event switches to the main thread, opens MainActivity as a new task
 * and finishes this screen. selectPlan swaps the highlight between the two packages, and
 * showDiscountTag shows the yearly saving against twelve monthly payments.
 */
package com.wa.status.app.downloader.photo.video.status.view

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.fast.billingclient.billing.BillingProcessorViewModel
import com.fast.billingclient.billing.enums.BillingState
import com.fast.billingclient.billing.model.InAppCompleteRequiredDetail
import com.wa.status.app.downloader.photo.video.status.R

import app.statuses.StatusRepository
import app.statuses.RemoteConfigFetcher
import ui.binding.ActivitySubscriptionBinding
import app.dialog.Prefs
import app.dialog.StatusUtils
import app.ui.MonthlyPriceHandler
import app.ui.SubscriptionActivityBase
import app.ui.SubscriptionClickListener
import app.ui.SubscriptionDialogClickListener
import app.ui.YearlyPriceHandler
import logging.AppLogger

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

class SubscriptionActivity : SubscriptionActivityBase() {

    /**
     * Lateinit, so it must be assigned before anything reads it; onCreate inflates it before
     * calling super.onCreate.
     */
    lateinit var binding: ActivitySubscriptionBinding
    val billingProcessorViewModel by viewModels<BillingProcessorViewModel>()
    @Inject
    lateinit var utilsRepo: RemoteConfigFetcher
    @Inject
    lateinit var repo: StatusRepository
    /**
     * selectPlan treats every value other than 1 as yearly, so this default stands for the yearly
     * plan.
     */
    @JvmField var selectedPlan = 2
    var monthlyDetail: InAppCompleteRequiredDetail? = null
    var yearlyDetail: InAppCompleteRequiredDetail? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivitySubscriptionBinding.inflate(layoutInflater)
        StatusUtils.setFullScreen(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The listener returns the insets unchanged and applies no padding, so content keeps
        // drawing behind the system bars to match the full-screen call above.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            insets
        }

        // The timestamp is written only while the flag is true, and onDestroy sets it to false, so
        // a later creation writes again only if the flag has been set back to true.
        if (utilsRepo.isInitialized) {
            val currentTime = System.currentTimeMillis()
            // The shared preferences holder is created on first use; mode 0 is the private mode.
            if (Prefs.statusPrefs == null) {
                Prefs.statusPrefs = applicationContext.getSharedPreferences("STATUS_DATA", 0)
            }
            Prefs.statusPrefs!!.edit().putLong("isPremiumTimeElapsed", currentTime).apply()
        }



        with(binding) {
            // Start the marquee of the footer texts one after another
            lifecycleScope.launch(context = Dispatchers.Main) {
                subscriptionTextId.isSelected = true
                delay(2000)
                termsTextId.isSelected = true
                delay(2000)
                privacyTextId.isSelected = true
            }



            // The listener class and the code together pick the action, because the same codes
            // appear on both listener classes.
            closePremium.setOnClickListener(
                SubscriptionClickListener(
                    this@SubscriptionActivity, 0
                )
            )
            val yearlyId = getString(R.string.yearly_subscription_value)
            val monthlyId = getString(R.string.monthly_subscription_value)
            // Inside with, this is the product id string, so the activity has to be named
            // explicitly as the lifecycle owner and handler context.
            with(monthlyId) {
                val billingLiveData =
                    billingProcessorViewModel.billingSubscriptionModel.getObservableSubscriptionDetail(
                        this
                    )
                val handler =
                    MonthlyPriceHandler(
                        this@SubscriptionActivity, this
                    )
                // Observing with the activity as owner stops delivery once the activity is
                // destroyed.
                billingLiveData.observe(this@SubscriptionActivity) { handler(it) }
            }
            with(yearlyId) {
                val billingLiveData =
                    billingProcessorViewModel.billingSubscriptionModel.getObservableSubscriptionDetail(
                        this
                    )
                val handler =
                    YearlyPriceHandler(
                        this@SubscriptionActivity, this
                    )
                billingLiveData.observe(this@SubscriptionActivity) { handler(it) }
            }

            // Safe call: no listener is set when the binding has no continue button.
            continueButtonID?.setOnClickListener(
                SubscriptionDialogClickListener(
                    this@SubscriptionActivity, 3
                )
            )

            Glide.with(premiumImageID.context)
                .load(R.drawable.subscription_top_image)
                .override(premiumImageID.width, premiumImageID.height)
                .into(premiumImageID)



            // Codes repeat across listener classes: the monthly package uses dialog listener 0,
            // while the close button uses the other class with 0.
            packageMonthly.setOnClickListener(SubscriptionDialogClickListener(this@SubscriptionActivity, 0))
            packageYearly.setOnClickListener(SubscriptionClickListener(this@SubscriptionActivity, 1))


            subscriptionTextId.setOnClickListener(SubscriptionDialogClickListener(this@SubscriptionActivity, 1))
            privacyTextId.setOnClickListener(SubscriptionClickListener(this@SubscriptionActivity, 2))
            termsTextId.setOnClickListener(SubscriptionDialogClickListener(this@SubscriptionActivity,
                2))

            // Declared before the launch so the coroutine body can cancel its own job through this
            // variable.
            var subscriptionJob: Job? = null

            subscriptionJob = lifecycleScope.launch(context = Dispatchers.IO) {
                // collectLatest cancels handling of an earlier event when a newer one arrives.
                billingProcessorViewModel.billingSubscriptionModel.getBillingEventFlow().collectLatest { billingEvent ->
                    Log.d(
                        "PurchaseAcknowledged::", "${billingProcessorViewModel.isPurchased()}"
                    )
                    billingEvent?.let { billingEvent ->
                        // Each event is handled only once
                        val handledEvent =
                            if (billingEvent.consumed) null else billingEvent?.apply { consumed = true }
                        handledEvent?.model?.let { model ->
                            when (model.state) {
                                BillingState.ProductPurchased -> {
                                    withContext(Dispatchers.Main) {
                                        Intent(this@SubscriptionActivity,
                                            MainActivity::class.java).let {
                                            // CLEAR_TASK together with NEW_TASK empties the back
                                            // stack, so Back cannot return to this screen after a
                                            // purchase.
                                            it.flags =
                                                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                            startActivity(it)
                                        }
                                        finish()
                                        // Cancels the collecting coroutine after the screen
                                        // finishes, so no further events are handled.
                                        subscriptionJob?.cancel()
                                        subscriptionJob = null
                                    }
                                }
                                else -> {
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Plan 1 highlights the monthly package; any other value highlights yearly. For example,
     * selectPlan(2) gives yearly the selected shape and radio icon.
     */
    fun selectPlan(plan: Int) {
        selectedPlan = plan
        if (plan == 1) {

            binding.packageMonthly.background =
                ContextCompat.getDrawable(this, R.drawable.selected_shape)
            binding.selectImg1.setImageResource(R.drawable.selected_radio)
            binding.packageYearly.background =
                ContextCompat.getDrawable(this, R.drawable.unselected_shape)
            binding.selectImg2.setImageResource(R.drawable.unselected_radio)
        } else {
            binding.packageYearly.background =
                ContextCompat.getDrawable(this, R.drawable.selected_shape)
            binding.selectImg2.setImageResource(R.drawable.selected_radio)
            binding.packageMonthly.background =
                ContextCompat.getDrawable(this, R.drawable.unselected_shape)
            binding.selectImg1.setImageResource(R.drawable.unselected_radio)
        }
    }

    fun showDiscountTag(
        yearlyDetail: InAppCompleteRequiredDetail, monthlyDetail: InAppCompleteRequiredDetail
    ) {
        // If the layout has no popular tag, nothing is computed or shown.
        binding.popularTag?.let { plan ->
            val yearlyPrice =
                if (yearlyDetail.isOfferAvailable()) yearlyDetail.getOfferAmount() else yearlyDetail.getActualAmount()
            val monthlyPrice =
                if (monthlyDetail.isOfferAvailable()) monthlyDetail.getOfferAmount() else monthlyDetail.getActualAmount()

            // Example: monthly 5 and yearly 40 give a total of 60, a difference of 20, and 20 / 60
            // × 100 = 33.3, shown as "33% OFF". A yearly price above twelve monthly payments gives
            // a negative percentage.
            val total = monthlyPrice * 12


            val priceDiff = total - yearlyPrice
            val percentageDiff = (priceDiff / total) * 100


            AppLogger.log(
                "SubscriptionScreen popularTag: monthly $monthlyPrice yearly $yearlyPrice difference $priceDiff"
            )


            // Offer amounts are used when an offer is available, so the tag compares the prices
            // the user actually pays.
            plan.text = "${percentageDiff.roundToInt()}% OFF"
            plan.visibility = View.VISIBLE
        }
    }

    companion object {
        /** Kept for the click listeners that read it: no plan. */
        const val PLAN_NONE = 0
    }

    override fun onDestroy() {
        // Resets the flag so the preferences timestamp is not written again on a later creation
        // unless the flag is set back to true.
        if (utilsRepo.isInitialized) {
            utilsRepo.isInitialized = false
        }
        super.onDestroy()
    }
}
