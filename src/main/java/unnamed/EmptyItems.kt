package unnamed

/** Kotlin's empty list under the callers' name (EmptyItems.INSTANCE from Java). */
object EmptyItems : List<Any?> by emptyList()
