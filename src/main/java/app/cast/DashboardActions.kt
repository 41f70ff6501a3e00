package app.cast

import app.log.Logger2
import common.models.Banner
import kotlinx.coroutines.CoroutineScope

/** The dashboard's banner actions that R8 merged into one class, selected by [kind]: (0) a banner's click. */
class ScopedViewModelAction(private val kind: Int, private val scope: CoroutineScope, private val viewModel: CastViewModel) : (Any?) -> Any? {
    override fun invoke(banner: Any?): Any? = when (kind) {
        0 -> Logger2.info(viewModel.logger) { "Banner clicked: ${(banner as Banner).mid}" }
        else -> throw IllegalArgumentException("no lambda of kind $kind")
    }
}

/** Actions that hand a click on, merged into one class and selected by [kind]: (1) to [target]. */
class ForwardingAction(private val kind: Int, private val target: () -> Any?) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        1 -> target()
        else -> throw IllegalArgumentException("no lambda of kind $kind")
    }
}
