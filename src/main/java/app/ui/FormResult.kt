/*
 * Holds a submission message; the subclass tells success apart from other messages.
 */
package app.ui

/** What the feedback form shows about a submission: a message, or the success text. */
sealed class FormResult(val message: String) {
    class Message(message: String) : FormResult(message)
    class Success(message: String) : FormResult(message)
}
