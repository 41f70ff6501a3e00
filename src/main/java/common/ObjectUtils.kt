package common

/** Kotlin's null-safe equality, for Java callers. */
object ObjectUtils {
    @JvmStatic
    fun areEqual(first: Any?, second: Any?): Boolean = first == second
}
