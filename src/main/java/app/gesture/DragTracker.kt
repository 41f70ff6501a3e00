package app.gesture

import app.base.ListConsumer
import app.tracking.KindedHolder
import n2.NodeTreeUtils
import t1.Offset
import ek.DecayAnimation
import e2.Pointer
import e2.PointerEvent
import kotlin.math.abs

/**
 * Keeps one reusable object per gesture state and points activeState at the current one, so each
 * state object is allocated at most once.
 */
class DragTracker(val owner: Owner) {

    var idleState: IdleState? = null
    var longPressState: LongPressState? = null
    var scrollState: ScrollState? = null
    var flingState: FlingState? = null

    var activeState: ActiveState? = null
    var velocityTracker: KindedHolder? = null
    var decayAnimation: DecayAnimation? = null
    // Packed root position seen last; starts out as the unspecified offset
    var lastPosition: Long = 9205357640488583168L
    val pointerHistory = ListConsumer().apply { items = ArrayList() }
    val velocityHistory = ListConsumer().apply { items = ArrayList() }
    var totalOffset: Long = 0L


    /**
     * Switches the gesture recognition to ScrollState.
     */
    fun startScrollingState(pointer: Pointer?, pointerTime: Long, initialVelocity: Long = 0L) {
        val currentOwner = owner
        // A fresh ScrollState starts with no pointer and time Long.MAX_VALUE; both are overwritten
        // just below.
        val newScrollState = scrollState ?: ScrollState().also {
            it.pointer = null
            it.time = Long.MAX_VALUE
            it.flag = false
            scrollState = it
        }
        newScrollState.pointer = pointer
        newScrollState.time = pointerTime
        val animation = decayAnimation
        if (animation == null) {
            decayAnimation = DecayAnimation(currentOwner.orientation)
        } else {
            // A reused animation is given the current orientation and the new velocity.
            animation.orientation = currentOwner.orientation
            animation.velocity = initialVelocity
        }
        newScrollState.flag = false
        activeState = newScrollState
    }

    /**
     * Switches the gesture recognition to IdleState.
     */
    fun resetState() {
        val currentIdleState = idleState ?: IdleState().also {
            it.kind = StateKind.NotInitialized
            it.flag = false
            idleState = it
        }
        // Fields are reset even on a reused IdleState, so a stale kind or flag never carries into
        // the next gesture.
        currentIdleState.kind = StateKind.NotInitialized
        currentIdleState.flag = false
        activeState = currentIdleState
    }

    /**
     * Switches the gesture recognition to FlingState.
     */
    fun startScrolling(
        pointer: Pointer?,
        pointerTime: Long,
        animation: DecayAnimation
    ) {
        val newFlingState = flingState ?: FlingState().also {
            it.pointer = null
            it.time = Long.MAX_VALUE
            flingState = it
        }
        newFlingState.pointer = pointer
        newFlingState.time = pointerTime
        // The supplied animation's velocity is zeroed when the fling state takes over.
        animation.velocity = 0L
        activeState = newFlingState
    }

    /**
     * Returns the velocity tracker, failing if it was not created yet.
     */
    fun requireVelocityTracker(): KindedHolder {
        // Only settleFling creates the tracker, so addPosition throws here if it sees a delta
        // above 2 before the first settleFling.
        return velocityTracker
            ?: throw IllegalArgumentException("Velocity Tracker not initialized.")
    }

    /**
     * Records a pointer movement and posts the averaged recent deltas.
     */
    fun addPosition(pointer: Pointer?, event: PointerEvent?, useVelocity: Long) {
        val currentOwner = owner

        // Capture the absolute position of the root
        val myFrameTime = NodeTreeUtils.findRoot(currentOwner).frameTime(0L)

        // On the first call lastPosition still holds the sentinel, so no delta is added and the
        // position is only recorded.
        val isFirstFrame = Offset.isEqual(lastPosition, 9205357640488583168L)
        val frameChanged = !Offset.isEqual(myFrameTime, lastPosition)

        if (!isFirstFrame && frameChanged) {
            val delta = Offset.minus(myFrameTime, lastPosition)
            // totalOffset sums root movement since settleFling last zeroed it, and addPointerData
            // receives it with each sample.
            totalOffset = Offset.plus(totalOffset, delta)
        }

        // Always update the position cache for the current frame
        lastPosition = myFrameTime
        val orientation = currentOwner.orientation
        // Delta along the drag axis: y is stored in the low bits, x in the high bits
        val velocityA = Float.fromBits(
            (if (orientation == CacheEntry.Vertical) useVelocity and 0xffffffffL else useVelocity shr 32).toInt()
        )
        // Deltas of 2 or less along the drag axis are ignored, and nothing is recorded or posted
        // for them.
        if (abs(velocityA) > 2.0f)
        {
            ActiveState.addPointerData(
                requireVelocityTracker(), pointer, orientation, event, pointerHistory, totalOffset
            )

            // Keeps the last three deltas in a ring buffer
            fun recordVelocity(rawVelocity: Long) {

                val history = velocityHistory

                val list = history.items

                // Ring of three: the first three deltas are appended, and later ones overwrite in
                // turn, e.g. the fourth replaces slot 0 and the fifth slot 1.
                if (list.size == 3)
                {
                    list[history.index++] = Offset(rawVelocity)
                }
                else
                {
                    list.add(Offset(rawVelocity))
                }
                // index only moves once the list is full, so it stays 0 while filling and wraps
                // after slot 2.
                if(history.index == 3)
                {
                    history.index = 0
                }
            }

            recordVelocity(useVelocity)

            val history = velocityHistory

            // Extract X and Y from the packed offsets and average them
            val historyList = history.items

            // The list holds one to three entries here because a delta was just recorded, so
            // average() never sees an empty list.
            val avgX: Float = historyList.map { item ->
                Float.fromBits(((item as Offset).packed shr 32).toInt()) }.average().toFloat()
            val avgY: Float =  historyList.map { item ->
                Float.fromBits(((item as Offset).packed and 0xffffffffL).toInt()) }.average().toFloat()

            val avgXL: Long = avgX.toRawBits().toLong()
            val avgYL: Long = avgY.toRawBits().toLong()
            // x goes to the high 32 bits and y to the low; shl then ushr drops the sign extension,
            // e.g. -1f bits 0xBF800000 become 0x00000000BF800000, not 0xFFFFFFFFBF800000.
            val avgL: Long = (avgXL shl 32) or (avgYL shl 32 ushr 32)
            currentOwner.postResult(VelocityResult(true, avgL))
        }
    }

    /**
     * Resets tracking and posts the offset of the second pointer relative to the given offset.
     */
    fun settleFling(
        pointer1: Pointer?,
        pointer2: Pointer?,
        event1: PointerEvent?,
        offset: Long
    ) {
        // Tracker with capacity 16, created once and reused on later settles.
        if(velocityTracker == null)
        { velocityTracker = KindedHolder(16) }
        // Zeroed before seeding, so the new gesture's first sample carries no leftover root
        // offset.
        totalOffset = 0L

        // Seed fresh state
        ActiveState.addPointerData(
            requireVelocityTracker(),
            pointer1,
            owner.orientation,
            event1,
            pointerHistory,
            totalOffset
        )

        val finalOffset = ActiveState.pointerPosition(pointer2, owner.orientation, event1)

        val result = Offset.minus(finalOffset, offset)
        val finalFrameTime = NodeTreeUtils.findRoot(owner).frameTime(0L)
        // Sets lastPosition to the current root position, so the next addPosition measures root
        // movement from here and does not take the first-frame path.
        lastPosition = finalFrameTime
        owner.postResult(
            FlingResult(
                result
            )
        )
        // Clears the delta ring so later averages do not mix in the previous gesture.
        velocityHistory
            .index = 0
        velocityHistory.items.clear()
    }
}
