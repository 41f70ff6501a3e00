/*
 * Abstract base that subclasses fill in with readiness, type and session logic; performAction maps
 * action codes onto the listener.
 */
package app.scheduling

import app.base.DeviceType
import app.cache.ConfigEntry
import app.model.Unit
import editor.list.ConstraintSet

abstract class TaskController(
    val constraints: ConstraintSet,
    val listener: ConfigEntry
) {
    var pending: TraversalAction? = null
    var status = -2

    abstract fun isReady(): Boolean
    abstract fun getType(): Unit
    abstract fun canHandle(type: DeviceType): Boolean
    abstract fun findIndex(type: DeviceType): Int

    abstract fun createSession(type: DeviceType, constraints: ConstraintSet): TraversalAction

    /** Action 3 is handled as action 1; returns false only for action 4. */
    fun performAction(action: Int): Boolean {
        // Example: performAction(3) resolves to 1, calls listener.handleType(getType()) and
        // returns true; performAction(2) does nothing and returns true.
        val resolved = if (action == 3) 1 else action
        val type = getType()
        when (resolved) {
            1 -> listener.handleType(type)
            3 -> throw UnsupportedOperationException("Should not be invoked")
        }
        return resolved != 4
    }
}
