/*
 * Mutable holder for one in-app offer's price, currency and billing-period details. Every field
 * starts at an empty string or zero, and callers fill it in afterwards. @Keep stops code shrinking
 * from removing or renaming it.
 */
package com.fast.billingclient.database.entities

import androidx.annotation.Keep

@Keep
class InAppOffers() {
    var offersId : String = ""
    var offerToken : String = ""
    var sku: String = ""
    var formattedPrice: String = ""
    var priceAmountMicros: Long = 0L
    var convertedBillingAmount: Double = 0.0
    var readableDurationDay: Int = 0
    var priceCurrencyCode: String = ""
    var billingPeriod: String = ""
    var billingCycleCount:Int = 0
    var recurrenceMode: Int = 0
}
