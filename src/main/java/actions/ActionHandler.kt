package actions

/** Runs a focus rule's key action. */
object ActionHandler {
    /** Runs [action] and reports the key consumed; with no action the key passes on (false). */
    fun handle(action: (() -> Unit)?): Boolean {
        action ?: return false
        action()
        return true
    }
}
