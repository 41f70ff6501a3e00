/*
 * Holds a context as a left-leaning chain, each node pairing one element with everything added
 * before it in left. Lookups and removals walk from the newest element inward, fold and toString
 * run innermost first, and equality and hashing ignore order.
 */
package coroutines

import java.io.Serializable
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key

class CombinedContext(
        val element: Element,
        val left: kotlin.coroutines.CoroutineContext
) : Serializable, kotlin.coroutines.CoroutineContext {
    
    override fun <R> fold(
            initial: R,
            operation: (R, Element) -> R
    ): R = operation(left.fold(initial, operation), element)
    
    /**
     * Loops rather than recursing, and the newest element holding the key wins.
     */
    override operator fun <E : Element> get(key: Key<E>): E? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }
    
    override fun plus(context: kotlin.coroutines.CoroutineContext): kotlin.coroutines.CoroutineContext =
            super.plus(context)
    
    /**
     * Example: in [A, B], removing A's key makes A.minusKey return an empty context, so B alone is
     * returned rather than a one-element chain.
     */
    override fun minusKey(key: Key<*>): kotlin.coroutines.CoroutineContext {
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === EmptyContext || newLeft === kotlin.coroutines.EmptyCoroutineContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }
    
    /**
     * Starts at 2 for this element plus a left that is not a chain, adding one per further link.
     */
    private fun size(): Int {
        var cur = this
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }
    
    private fun contains(element: Element): Boolean = get(element.key) == element
    
    private fun containsAll(context: CombinedContext): Boolean {
        var cur = context
        while (true) {
            if (!contains(cur.element)) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                // Expects the innermost left to be a single element; any other tail makes this
                // cast throw.
                return contains(next as Element)
            }
        }
    }
    
    override fun equals(other: Any?): Boolean {
        return this === other || other is CombinedContext && other.size() == size() && other.containsAll(this)
    }
    
    /**
     * The sum makes the hash independent of element order, matching equals.
     */
    override fun hashCode(): Int = left.hashCode() + element.hashCode()
    
    override fun toString(): String = "[" + fold("") { acc, element ->
        if (acc.isEmpty()) element.toString() else "$acc, $element"
    } + "]"
}
