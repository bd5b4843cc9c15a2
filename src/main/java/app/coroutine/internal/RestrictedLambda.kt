/*
 * Restricted-context lambda base with arity fixed at 3 that renders itself as a lambda while
 * completion is null and as a continuation otherwise.
 */
package app.coroutine.internal

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract  class RestrictedLambda(
    completion: Continuation<Any?>?
) : RestrictedContinuation(completion), FunctionBase<Any?>{
    final override val arity: Int = 3

    final override fun toString(): String =
        if (completion == null) Reflection.renderLambdaToString(this) else super.toString()
}
