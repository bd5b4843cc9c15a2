package app.dialog

/** What a loader hands its loaded result to. */
typealias SuccessCallback<T> = (T) -> Unit
