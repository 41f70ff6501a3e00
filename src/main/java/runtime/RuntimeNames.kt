package runtime

/** The Compose runtime under the names that the settings' lowered code gives it. */
typealias Composer = androidx.compose.runtime.Composer

object Slots {
    /** The value of a slot that nothing was remembered in. */
    val EMPTY: Any get() = androidx.compose.runtime.Composer.Empty
}
