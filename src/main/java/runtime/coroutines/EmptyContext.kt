package runtime.coroutines

/** The context with no elements: adding to it gives the other context, removing gives itself. */
object EmptyContext : Context {
    override fun <E : Context.Element> get(key: Context.Key<E>): E? = null
    override fun <R> fold(initial: R, operation: (R, Context.Element) -> R): R = initial
    override fun plus(context: Context): Context = context
    override fun minusKey(key: Context.Key<*>): Context = this
}
