/*
 * Flattens a Play Billing ProductDetails into plain mutable fields. The secondary constructor and
 * init copy the product id, text and type, serialize the whole object to JSON and work out whether
 * it is a subscription. canPurchase, offerTag, offerToken and haveTrialPeriod are not touched by
 * init, so they keep their defaults unless set elsewhere.
 */
package com.fast.billingclient.database.entities

import androidx.annotation.Keep
import com.google.gson.Gson
import com.android.billingclient.api.ProductDetails

@Keep
class SkuDetail() {
    var sku: String = ""
    var canPurchase: Boolean = true
    var originalJson: String = ""
    var productId: String = ""
    var description: String? = null
    var title: String? = null
    var offerTag: String = ""
    var isSubscription: Boolean = false
    var offerToken: String = ""
    var type: String = ""
    var haveTrialPeriod: Boolean = false

    /**
     * The type argument is not stored; the type field is taken from the product details inside
     * init.
     */
    constructor(skuDetail: ProductDetails, type: String) : this() {
        init(skuDetail)
    }

    fun init(skuDetail: ProductDetails) {
        // originalJson is Gson's serialization of the ProductDetails object's own fields.
        this.originalJson = Gson().toJson(skuDetail)
        this.sku = skuDetail.productId;
        this.productId = skuDetail.productId
        this.description = skuDetail.description;
        this.title = skuDetail.title;
        this.type = skuDetail.productType
        // Only an exact "subs" product type sets this; for example "inapp" leaves it false.
        this.isSubscription = this.type == "subs"

    }
}
