/*
 * Five constants, each fixed to one message string; message is a read-only property, so callers
 * cannot change it.
 */
package errors

/** Why a purchase did not go through, with a message for the log. */
enum class BillingErrorType(val message: String) {
    INFORMATION_UNAVAILABLE("Billing information is unavailable"),
    INTERNET_NOT_AVAILABLE("The billing service cannot be reached"),
    ALREADY_PURCHASED("The product is already purchased"),
    ITEM_NOT_OWNED("The product is not owned"),
    USER_CANCEL("The purchase was cancelled")
}
