/*
 * Runs one of two pointer-gesture routines chosen by kind, which is fixed by the public
 * constructor used. The drag routine waits for a down, then for the touch slop, reports the drag
 * together with the distance moved past the slop, and follows the pointer. The press routine
 * launches press handling in the given scope and reports a tap on release. The untyped fields are
 * cast back according to kind.
 */
package app.gesture

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import app.actions.CancelAction
import app.drag.DragCallback
import app.drag.DragEndCallback
import app.events.ChangeCallback
import app.host.GestureHost
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

// kind 0 runs drag detection, kind 1 runs press/tap detection.
class ScrollSuspendLambda private constructor(
    val kind: Int,
    val owner: Any,
    val onStart: Function<*>,
    val onFinish: Function<*>,
    val extra: Any
) : suspend (AwaitPointerEventScope) -> Unit {

    /**
     * Press/tap form, where owner is the launch scope, onStart is onPress, onFinish is onTap and
     * extra is the PressScope.
     */
    constructor(
        scope: CoroutineScope,
        onPress: suspend PressScope.(Offset) -> Unit,
        onTap: (Offset) -> Unit,
        pressScope: PressScope
    ) : this(1, scope, onPress, onTap, pressScope)

    /**
     * Drag form, where onStart is the drag callback, onFinish is the end callback and extra is the
     * cancel action.
     */
    constructor(
        host: GestureHost,
        onDrag: DragCallback,
        onDragEnd: DragEndCallback,
        onDragCancel: CancelAction
    ) : this(0, host, onDrag, onDragEnd, onDragCancel)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(pointerScope: AwaitPointerEventScope) {
        when (kind) {
            0 -> {
                val onDrag = onStart as DragCallback
                val down = TapGestures.awaitFirstDown(pointerScope, 2)
                val overSlop = Ref.FloatRef()
                // overSlop receives the distance past the slop, which the drag callback then gets.
                // A null result ends the gesture with no drag reported.
                val drag = DragGestures.awaitTouchSlop(pointerScope, down.id, down.type, DragCallback(overSlop, 1))
                    ?: return
                onDrag.invoke(drag, overSlop.element)
                // A true result from drag runs the end callback, and false runs the cancel action.
                if (DragGestures.drag(pointerScope, drag.id, ChangeCallback(18, onDrag))) {
                    (onFinish as DragEndCallback).invoke()
                } else {
                    (extra as CancelAction).invoke()
                }
            }
            else -> {
                val scope = owner as CoroutineScope
                val pressScope = extra as PressScope
                // Started undispatched, so the reset begins before the first down is awaited. The
                // later press jobs are chained after it through launchAfterJob.
                val job = scope.launch(start = CoroutineStart.UNDISPATCHED, block = PressResetLambda(pressScope, null, 0))
                val down = TapGestures.awaitFirstDown(pointerScope, 3)
                down.consume()
                // The press handler is skipped when onPress is the NoPressGesture marker.
                if (onStart !== TapGestures.NoPressGesture) {
                    TapGestures.launchAfterJob(
                        scope,
                        job,
                        OnPressLambda(onStart as suspend PressScope.(Offset) -> Unit, pressScope, down, null)
                    )
                }
                val up = TapGestures.waitForUpOrCancellation(pointerScope, PointerEventPass.Main)
                if (up == null) {
                    // Pointer was cancelled before release.
                    TapGestures.launchAfterJob(scope, job, PressEndLambda(pressScope, null, 0))
                } else {
                    up.consume()
                    // The end of the press is launched before the tap callback gets the release
                    // position.
                    TapGestures.launchAfterJob(scope, job, PressEndLambda(pressScope, null, 1))
                    (onFinish as (Offset) -> Unit).invoke(up.position)
                }
            }
        }
    }
}
