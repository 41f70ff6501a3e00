@file:Suppress("ClassName")

package app.processing

/**
 * Log messages of the D-pad focus sections over three values, selected by [kind], in the words of the merged
 * SwitchedLambda's kinds 12 to 14 that stay out.
 */
class l0_2(private val first: Any?, private val second: Any?, private val third: Any?, private val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        12 -> "Error calling requestFocus() in section $first for $second: ${(third as Throwable).message}"
        13 -> " set defaultFocusItem $first with $second, old: $third"
        14 -> "cleanRequestersBySection section: $first removed ${(second as Collection<*>).size} requesters, reset " +
            "${(third as kotlin.jvm.internal.Ref.IntRef).element} default values"
        else -> throw IllegalArgumentException("no message of kind $kind")
    }
}
