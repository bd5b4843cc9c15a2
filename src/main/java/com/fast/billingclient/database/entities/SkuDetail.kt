package com.fast.billingclient.database.entities

import androidx.annotation.Keep
import com.google.gson.Gson
import s3.g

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

    constructor(skuDetail: g, type: String) : this() {
        init(skuDetail)
    }

    fun init(skuDetail: g) {
        // originalJson is Gson's serialization of the g object's own fields.
        this.originalJson = Gson().toJson(skuDetail)
        this.sku = skuDetail.c;
        // After init, sku and productId always hold the same value.
        this.productId = skuDetail.c
        this.description = skuDetail.f;
        this.title = skuDetail.e;
        this.type = skuDetail.d
        // Only the exact string "subs" marks a subscription; every other type leaves this false.
        this.isSubscription = this.type == "subs"

    }
}
