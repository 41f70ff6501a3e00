/*
 * Handles one press gesture as a three-argument suspend function. invoke makes a copy carrying the
 * gesture scope and packed position, then runs it. The body launches a kind 0
 * HorizontalScrollSuspendTask in scope to cancel any stored press and emit a new one. It then
 * waits on tryAwaitRelease and launches a kind 0 ScrollStateSaveTask with the outcome to release
 * or cancel the stored press. Both launches share the same state holder and interaction source.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.network2

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScrollStateEffect(
    val scope: CoroutineScope,
    val stateHolder: MutableState<PressInteraction.Press?>,
    val targetFlow: MutableInteractionSource?,
    completion: Continuation<Any?>?
) : SuspendLambda(3, completion), Function3<Any?, Any?, Any?, Any?> {

    /**
     * 0 before the release wait, 1 while waiting; any other value throws.
     */
    var label = 0
    var collectedValue: PressGestureScope? = null
    var lastPosition: Long = 0L

    override fun invoke(value: Any?, position: Any?, cont: Any?): Any? {
        val j1 = value as PressGestureScope
        // The Offset is passed in its packed Long form so the launched task can rebuild it.
        val pos = (position as Offset).packedValue
        val copy = ScrollStateEffect(scope, stateHolder, targetFlow, cont as Continuation<Any?>)
        copy.collectedValue = j1
        copy.lastPosition = pos
        return copy.invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(value: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val released: Any?
        when (label) {
            0 -> {
                value.getOrThrow()
                val j1 = collectedValue
                val position = lastPosition
                // Launched rather than awaited, so the press emission runs alongside the wait for
                // release.
                scope.launch(
                    block = HorizontalScrollSuspendTask(stateHolder, position, targetFlow, null, 0)
                        as suspend CoroutineScope.() -> Unit
                )
                label = 1
                val gestureScope = j1!!
                released = suspend { gestureScope.tryAwaitRelease() }.startCoroutineUninterceptedOrReturn(this)
                if (released === suspended) return suspended
            }
            // On resume the release outcome arrives here, and a failed wait rethrows.
            1 -> released = value.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return persistAfter(released as Boolean)
    }

    /**
     * A true flag from tryAwaitRelease makes the save task emit Release; false makes it emit
     * Cancel.
     */
    private fun persistAfter(flag: Boolean): Any {
        scope.launch(
            block = ScrollStateSaveTask(stateHolder, flag, targetFlow, null) as suspend CoroutineScope.() -> Unit
        )
        return Unit
    }
}
