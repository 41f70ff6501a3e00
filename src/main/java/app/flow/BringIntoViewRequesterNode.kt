/*
 * Modifier node listed in its requester's list only while attached; onAttach removes before adding
 * so the node appears once, and onDetach removes it.
 */
package app.flow

import androidx.compose.ui.Modifier

internal class BringIntoViewRequesterNode :
    Modifier.Node() {
    var requester: BringIntoViewRequesterImpl? = null

    override val shouldAutoInvalidate: Boolean get() = false

    override fun onAttach() {
        val current = requester
        current?.requesters?.remove(this)
        current?.requesters?.add(this)
        requester = current
    }

    override fun onDetach() {
        requester?.requesters?.remove(this)
    }

}
