package animation

import androidx.compose.runtime.ProduceStateScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import kotlinx.coroutines.delay

// Publishes the target value after a short delay.
fun updateFloatDelayAction(
    targetValue: Float,
): suspend ProduceStateScope<Float>.() -> Unit = {
    delay(500)
    value = targetValue
}

// Scrolls the node vertically by the given delta and returns the vertical distance actually scrolled.
fun scrollByDeltaAction(
    node: SemanticsNode,
): suspend (Float) -> Float = { delta ->
    val scrollByOffset = node.config.getOrNull(SemanticsActions.ScrollByOffset)
        ?: throw IllegalStateException("Required value was null.")
    node.config[SemanticsProperties.VerticalScrollAxisRange]
    scrollByOffset(Offset(0f, delta)).y
}
