/*
 * Moves a scroll position toward a target that can change while it runs, looping inside one
 * ScrollScope until keepGoing ends a pass false. Each pass compares the shared target with the
 * shared animation value. A large gap on a non-immediate request is covered by one maxStep jump
 * and then a short linear tween; any other gap is scrolled all at once. StepCallback,
 * FrameCallback and waitForTarget share these cells and decide whether another pass runs.
 */
package app.gesture

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateTo
import androidx.compose.animation.core.copy
import androidx.compose.animation.core.tween
import app.animation.FrameCallback
import app.animation.StepCallback
import app.scroll.SmoothScroller
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.math.sign

class FlingLoopLambda(
    val target: Ref.FloatRef,
    val animation: Ref.ObjectRef<AnimationState<Float, AnimationVector1D>>,
    val request: Ref.ObjectRef<ScrollRequest>,
    val maxStep: Float,
    val smoothScroller: SmoothScroller,
    val speed: Float,
    val scroller: Scroller
) : suspend (ScrollScope) -> Unit {

    override suspend fun invoke(scope: ScrollScope) {
        val keepGoing = Ref.BooleanRef()
        keepGoing.element = true
        while (keepGoing.element) {
            // Cleared first, so the loop stops unless a callback or waitForTarget sets it again.
            keepGoing.element = false
            val delta = target.element - animation.element.value
            // With maxStep 100, a delta of 250 jumps 100 here, while a delta of 60 goes to the
            // else branch.
            if (!request.element.immediate && !(abs(delta) < maxStep)) {
                // Jump one step, then animate the rest of the way linearly.
                val step = sign(delta) * maxStep
                smoothScroller.scrollBy(scope, step)
                val current = animation.element
                // The animation value moves by the same step, so the tween starts from the
                // position just scrolled to.
                animation.element = current.copy(value = current.value + step)
                // A remaining gap of 150 at speed 0.5 gives 300, which is capped to 100.
                var duration = (abs(target.element - animation.element.value) / speed).roundToInt()
                if (duration > 100) {
                    duration = 100
                }
                val state = animation.element
                val targetValue = target.element
                val onStep = StepCallback(smoothScroller, request, target, scroller, keepGoing)
                val previous = Ref.FloatRef()
                previous.element = state.value
                state.animateTo(
                    targetValue,
                    tween(durationMillis = duration, easing = LinearEasing),
                    true,
                    FrameCallback(previous, smoothScroller, scope, onStep, 11)
                )
                if (!keepGoing.element) {
                    // The wait is shortened by the tween's length, so a tween of 30 leaves 20.
                    keepGoing.element = SmoothScroller.waitForTarget(
                        smoothScroller, request, target, scroller, animation, 50L - duration
                    )
                }
            } else {
                smoothScroller.scrollBy(scope, delta)
                keepGoing.element = SmoothScroller.waitForTarget(
                    smoothScroller, request, target, scroller, animation, 50L
                )
            }
        }
    }
}
