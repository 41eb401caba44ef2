package runtime.coroutines

/**
 * A key for elements of a sub-type of the element [baseKey] stands for: it matches its own key
 * and [baseKey], and [safeCast] gives the element as E, or null when it is not one.
 */
abstract class AbstractKey<E : Context.Element>(
    private val baseKey: Context.Key<*>,
    private val safeCast: (element: Context.Element) -> E?
) : Context.Key<E> {
    fun isSubKey(key: Context.Key<*>): Boolean = key === this || key === baseKey
    fun tryCast(element: Context.Element): E? = safeCast(element)
}
