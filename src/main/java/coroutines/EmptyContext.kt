/*
 * Acts as the empty context: it holds no elements, so get finds nothing, fold returns its seed and
 * removing a key changes nothing.
 */
package coroutines

import java.io.Serializable
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key

/**
 * An empty coroutine context.
 */
object EmptyContext : kotlin.coroutines.CoroutineContext, Serializable {
    override fun <E : Element> get(key: Key<E>): E? = null
    override fun <R> fold(initial: R, operation: (R, Element) -> R): R = initial
    /**
     * Identity for plus: adding any context yields that context unchanged.
     */
    override fun plus(context: kotlin.coroutines.CoroutineContext): kotlin.coroutines.CoroutineContext = context
    override fun minusKey(key: Key<*>): kotlin.coroutines.CoroutineContext = this
    override fun hashCode(): Int = 0
    override fun toString(): String = "EmptyCoroutineContext"
}
