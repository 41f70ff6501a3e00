/*
 * Acts as both a measure policy and a size resolver that share one stored constraint value. Every
 * measure pass stores its constraints, and resolve reads them, suspending first while they are
 * unset. Suspended callers wait in a list, which publish empties and resumes once set constraints
 * arrive.
 */
package app.painter

import app.geometry.Dimension
import app.geometry.PixelSize
import app.geometry.Size
import app.geometry.SizeResolver
import app.layout.MeasurePolicy
import app.layout.MeasureResult
import app.layout.MeasureScope
import app.layout.Measurable
import app.layout.measure
import app.units.SizeBits
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/** Suspends size requests until a measure pass has published usable constraints. */
internal class LatestValueSignal : SizeResolver, MeasurePolicy {

    /**
     * Overwritten on every measure pass, even when the new value is unset.
     */
    private var latest: Long = 0L
    private var waiters: ArrayList<CancellableContinuation<Unit>> = ArrayList()

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Long,
    ): MeasureResult {
        // Stored before measuring the child, so the constraints are recorded even if that
        // measurement throws.
        publish(constraints)
        val placeable = measurable.measure(constraints)
        // The child keeps its own size and sits at the origin, so this policy adds no size or
        // offset.
        return layout(placeable.width, placeable.height, emptyMap()) { placeable.place(0, 0) }
    }

    override suspend fun resolve(): Size {
        // latest is read after the wait, because publish stores the new value before resuming
        // waiters.
        if (SizeBits.isUnset(latest)) await()
        val bits = latest
        // For example, width 300 and height Int.MAX_VALUE give Size(PixelSize(300),
        // Dimension.Undefined).
        val width = SizeBits.width(bits)
        val height = SizeBits.height(bits)
        return Size(
            width = if (width == Int.MAX_VALUE) Dimension.Undefined else PixelSize(width),
            height = if (height == Int.MAX_VALUE) Dimension.Undefined else PixelSize(height),
        )
    }

    private fun publish(packed: Long) {
        latest = packed
        // Unset constraints are stored but wake no one.
        if (SizeBits.isUnset(packed) || waiters.isEmpty()) return
        // Swap the list first so resumed callers never touch the one being iterated.
        val ready = waiters
        waiters = ArrayList()
        for (waiter in ready) waiter.resume(Unit)
    }

    /**
     * After a normal resume, publish has already swapped the list out, so the remove in finally
     * finds nothing. On cancellation, that remove drops the stale entry.
     */
    private suspend fun await() {
        var registered: CancellableContinuation<Unit>? = null
        try {
            suspendCancellableCoroutine { continuation ->
                registered = continuation
                waiters.add(continuation)
            }
        } finally {
            registered?.let { waiters.remove(it) }
        }
    }
}
