package effects

import androidx.compose.runtime.DisposableEffectResult
import hooks.ScanHooks

/**
 * The cleanups of disposable effects that R8 merged into one class, selected by [kind]: (4) puts back the scan hook
 * that [previous] held.
 */
class EffectCleanup(private val kind: Int, private val previous: Any?) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            4 -> @Suppress("UNCHECKED_CAST") (previous as (() -> Any?)?).let { ScanHooks.current.callback = it }
            else -> throw IllegalArgumentException("no cleanup of kind $kind")
        }
    }
}
