/*
 * Gives a context element a fixed key and forwards fold, get, minusKey and plus to the Element
 * interface's defaults, so subclasses only supply the key.
 */
package coroutines

import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key

/**
 * Base class for a context element identified by a fixed [key].
 */
abstract class AbstractElement(override val key: Key<*>
) : Element {
    public override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
            super.fold(initial, operation)

    /**
     * Returns this element when key equals its own, otherwise null.
     */
    public override operator fun <E : Element> get(key: Key<E>): E? =
            super.get(key)

    public override fun minusKey(key: Key<*>): kotlin.coroutines.CoroutineContext =
            super.minusKey(key)

    public override operator fun plus(context: kotlin.coroutines.CoroutineContext): kotlin.coroutines.CoroutineContext =
            super.plus(context)
}
