package app.state

import kotlin.time.Duration

/** A message that the view state takes after [delay] unless a newer one replaces it first. */
class PendingMessage(val kind: Int, val priority: Int, val delay: Duration, val message: String)

/** What the view state shows: the last pending message that came due. */
data class ViewState(val message: PendingMessage?) {
    companion object {
        val initial = ViewState(null)
    }
}
