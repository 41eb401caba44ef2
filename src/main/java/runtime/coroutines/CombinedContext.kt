/*
 * Stores a context as a chain of nodes, each pairing one element with the rest of the context on
 * its left; get, fold, minusKey and size walk that chain. Two chains are equal when they hold the
 * same elements, in any order.
 */
package runtime.coroutines

import java.io.Serializable

class CombinedContext(
    private val left: Context,
    private val element: Context.Element
) : Context, Serializable {

    /**
     * Counts elements: the innermost node holds two, and each further node on the left adds one,
     * so ((a, b), c) gives 3.
     */
    private fun size(): Int {
        var tempSize = 2
        var cur = left
        while (true) {
            if (cur is CombinedContext) tempSize++ else return tempSize
            cur = (cur as CombinedContext).left
        }
    }

    private fun containsElement(element: Context.Element): Boolean =
            get(element.key) == element

    // true when every element of the given chain is present in this context
    private fun contains(element: CombinedContext): Boolean {
        var cur = element
        while (true) {
            if (!containsElement(cur.element)) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return containsElement(next as Context.Element)
            }
        }
    }

    override fun equals(other: Any?): Boolean =
            if (this !== other) other is CombinedContext && other.size() == size() && other.contains(this) else true

    /**
     * Folds the left side first, so elements come in insertion order with this node's element
     * last.
     */
    override fun <R> fold(initial: R, operation: (R, Context.Element) -> R): R =
            operation(left.fold(initial, operation), element)

    @Suppress("UNCHECKED_CAST")
    override fun <E : Context.Element> get(key: Context.Key<E>): E? {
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

    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun minusKey(key: Context.Key<*>): Context {
        // A match here drops this node; otherwise the key is removed further left, reusing this
        // node when nothing changed and returning the bare element when the left became empty.
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === EmptyContext -> element
            else -> CombinedContext(newLeft, element)
        }
    }

    override fun toString(): String = "[" + fold("") { acc, element -> if (acc.isEmpty()) element.toString() else "$acc, $element" } + "]"
}
