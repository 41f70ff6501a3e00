@file:Suppress("ClassName")

package app.processing

/**
 * Log messages of the D-pad focus sections over three values, selected by [kind].
 */
class l0_2(private val first: Any?, private val second: Any?, private val third: Any?, private val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        12 -> "moveFocusToSectionId $first - requestFocus on $second failed: ${(third as Throwable).message}"
        13 -> "registerSection $first: $second replaces $third"
        14 -> "clearSection $first: removed $second and ${(third as kotlin.jvm.internal.Ref.IntRef).element} active entries"
        else -> throw IllegalArgumentException("no message of kind $kind")
    }
}
