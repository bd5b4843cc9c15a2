/*
 * Wraps a billing event; set consumed after handling so it is not acted on twice.
 */
package app.util

import com.fast.billingclient.billing.model.BillingModel

/** One billing event for the screens; consumed marks it handled so that it acts only once. */
class PurchaseResult(val model: BillingModel) {
    var consumed: Boolean = false
}
