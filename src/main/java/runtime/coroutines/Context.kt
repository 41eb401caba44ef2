/*
 * Defines an immutable set of elements looked up by key, where a single Element is itself a
 * one-element context and EmptyContext is the empty one; plus merges two contexts by folding one
 * into the other.
 */
package runtime.coroutines

interface Context {

    operator fun <E : Element> get(key: Key<E>): E?

    fun <R> fold(initial: R, operation: (R, Element) -> R): R

    /**
     * Each added element replaces any element with the same key, and an Interceptor is moved to
     * the outermost node so CombinedContext.get reaches it first; for example, [A, I] plus B gives
     * [A, B, I].
     */
    operator fun plus(context: Context): Context =
            if (context === EmptyContext) this else
                context.fold(this, { acc, element ->
                    val removed = acc.minusKey(element.key)
                    if (removed === EmptyContext) element else {
                        val interceptor = removed[Interceptor]
                        if (interceptor == null) CombinedContext(removed, element) else {
                            val left = removed.minusKey(Interceptor)
                            if (left === EmptyContext) CombinedContext(element, interceptor) else
                                CombinedContext(CombinedContext(left, element), interceptor)
                        }
                    }
                })

    fun minusKey(key: Key<*>): Context

    interface Key<E : Element>

    interface Element : Context {

        val key: Key<*>

        @Suppress("UNCHECKED_CAST")
        override operator fun <E : Element> get(key: Key<E>): E? =
                @Suppress("UNCHECKED_CAST")
                if (this.key == key) this as E else null

        override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
                operation(initial, this)

        override fun minusKey(key: Key<*>): Context =
                if (this.key == key) EmptyContext else this
    }
}
