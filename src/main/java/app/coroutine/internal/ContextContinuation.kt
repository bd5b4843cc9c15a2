/*
 * Base class for continuations that carry a coroutine context. The continuation wraps itself
 * through that context's ContinuationInterceptor at most once and caches the wrapper.
 * releaseIntercepted hands the wrapper back and replaces the cache with CompletedContinuation.
 */
package app.coroutine.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

abstract class ContextContinuation(
    completion: Continuation<Any?>?,
    private val _context: CoroutineContext?) : BaseContinuation(completion) {

    /**
     * Takes the context from completion, so a null completion leaves the context null and reading
     * context then throws NullPointerException.
     */
    constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)

    override val context: CoroutineContext
        get() = _context!!

    // cache an instance of intercepted continuation
    @Transient
    private var intercepted: Continuation<Any?>? = null

    fun intercepted(): Continuation<Any?> =
        intercepted
            ?: (context[ContinuationInterceptor]?.interceptContinuation(this)
                ?: this)
                .also { intercepted = it }

    override fun releaseIntercepted() {
        val intercepted = intercepted
        // Only a wrapper that the interceptor created is released; when there was no interceptor,
        // the cache holds this itself.
        if (intercepted != null && intercepted !== this) {
            context.get(ContinuationInterceptor)!!.releaseInterceptedContinuation(
                intercepted)
        }
        this.intercepted = CompletedContinuation
    }
}
