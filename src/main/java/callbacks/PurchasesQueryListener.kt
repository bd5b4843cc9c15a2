/*
 * Passes a purchases query result to BillingClientWrapper.handleQueryPurchases, with the purchases
 * copied into an ArrayList and the caller's callback, which may be null.
 */
package callbacks

import app.billing.BillingClientWrapper
import app.billing.PurchaseQueryCallback
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener

/**
 * Hands the purchases that a query found (kind 1 subscriptions, kind 0 one-time products) to the
 * wrapper.
 */
class PurchasesQueryListener(
    val kind: Int,
    val wrapper: BillingClientWrapper,
    val callback: PurchaseQueryCallback?
) : PurchasesResponseListener {
    override fun onQueryPurchasesResponse(result: BillingResult, purchases: List<Purchase>) {
        // The kind field is not passed on, so the wrapper handles both kinds of query the same way
        // here.
        wrapper.handleQueryPurchases(result, ArrayList(purchases), callback)
    }
}
