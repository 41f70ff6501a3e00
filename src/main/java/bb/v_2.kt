@file:Suppress("ClassName")

package bb

/** Argument checks (Play services' Preconditions), under the names that R8 gave them. */
object v_2 {
    /** [value], which must be neither null nor empty, or IllegalArgumentException with [message]. */
    @JvmStatic
    fun d(value: String?, message: Any): String {
        require(!value.isNullOrEmpty()) { message.toString() }
        return value
    }
}
