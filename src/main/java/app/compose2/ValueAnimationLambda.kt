/*
 * Runs one of three animation steps as a suspend block, chosen by the constructor used. Mode 0
 * moves a seekable navigation transition, mode 1 drives a Transition frame by frame, and mode 2
 * animates a float value with a given spec. The shared value, label and state fields are
 * reinterpreted per mode.
 */
package app.compose2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.durationScale
import androidx.compose.runtime.withFrameNanos
import app.navigation.NavBackStackEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class ValueAnimationLambda : suspend (CoroutineScope) -> Unit {

    val mode: Int
     var value: Float = 0f;
     var label: Any? = null
     val state: Any?


    constructor(value: Float, label: SeekableTransitionState<NavBackStackEntry>, state: NavBackStackEntry)
    {
        this.mode = 0
        this.value = value
        this.label = label
        this.state = state
    }

    constructor(state: Transition<*>)
    {
        this.mode = 1
        this.state = state
    }

    constructor(label: AnimatedValueHolder, value: Float, state: AnimationSpec<Float>)
    {
        this.mode = 2
        this.label = label
        this.value = value
        this.state = state
    }

    override suspend fun invoke(scope: CoroutineScope) {
        when(mode)
        {
            0 -> {
                val feed = label as SeekableTransitionState<NavBackStackEntry>
                // A positive fraction seeks toward the current target, for example 0.4 places the
                // transition 40 percent of the way there.
                if((value > 0f) ) feed.seekTo(value, feed.targetState)

                // A zero fraction snaps straight to the stored entry, and a negative one leaves
                // the transition untouched.
                if( value  == 0f ) {
                    val dir = state as NavBackStackEntry;
                    feed.snapTo(dir)
                }

            }
            1 -> {
                val collector = scope;
                // The duration scale is read from the scope's context once, before the loop, and
                // the same value is used for every frame.
                val minSaveIntervalMs = collector.coroutineContext.durationScale;

                // Advances the transition on every frame while the scope is active
                while (collector.isActive) {
                    val entry = state as Transition<*>;
                    // withFrameNanos suspends until the next frame and passes its time in
                    // nanoseconds, so the loop advances once per frame and stops only when the
                    // scope is cancelled.
                    withFrameNanos { entry.onFrame(it, minSaveIntervalMs) }
                }
            }
            else -> {
                // animateTo suspends until the animation reaches the target value or is cancelled.
                val request = (label as AnimatedValueHolder).animatable as Animatable<Float, *>;
                val timestamp = value;
                val appContext = state as AnimationSpec<Float>
                request.animateTo(timestamp, appContext);
            }
        }
    }

}
