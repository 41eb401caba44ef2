/*
 * Marks the element that contexts keep outermost; its get and minusKey match both its companion
 * Key and, through isSubKey and tryCast, an AbstractKey covering this element's key.
 */
package runtime.coroutines

interface Interceptor : Context.Element {

    companion object Key : Context.Key<Interceptor>

    @Suppress("UNCHECKED_CAST")
    override operator fun <E : Context.Element> get(key: Context.Key<E>): E? = when {
        key is AbstractKey<*> ->
            if (key.isSubKey(this.key)) key.tryCast(this) as? E else null
        Interceptor === key ->
            @Suppress("UNCHECKED_CAST")
            this as E
        else -> null
    }

    override fun minusKey(key: Context.Key<*>): Context = when {
        key is AbstractKey<*> ->
            if (key.isSubKey(this.key) && key.tryCast(this) != null) EmptyContext else this
        Interceptor === key -> EmptyContext
        else -> this
    }
}
