/*
 * Attach-state listener whose behaviour is chosen by an integer mode and whose owner is cast to
 * the type that mode expects. Modes 0 and 1 detach a menu popup's global layout listener, mode 2
 * disposes a compose view's composition, and mode 3 cancels a coroutine Job. Any other mode pairs
 * registration of component callbacks on attach with unregistration on detach.
 */
package app.listeners

import android.view.View
import android.view.ViewParent
import androidx.appcompat.view.menu.CascadingMenuPopup
import androidx.appcompat.view.menu.StandardMenuPopup
import androidx.compose.ui.platform.AbstractComposeView
import com.calrelix.viyo.R
import kotlinx.coroutines.Job
import u1.ComponentCallbackHolder

/**
 * The owner must match the mode, or the casts below throw ClassCastException.
 */
class AttachStateListener(
    private val mode: Int,
    private val owner: Any,
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
        when (mode) {
            // Modes 0 to 3 act only on detach.
            0, 1, 2, 3 -> Unit
            else -> {
                val holder = owner as ComponentCallbackHolder
                val context = view.context
                // The registered flag stops repeated attaches from registering the same callbacks
                // twice on the application context.
                if (!holder.registered) {
                    context.applicationContext.registerComponentCallbacks(
                        holder.callbacks
                    )
                    holder.registered = true
                }
            }
        }
    }

    override fun onViewDetachedFromWindow(view: View) {
        when (mode) {
            0 -> {
                val popup = owner as CascadingMenuPopup
                val observer = popup.mTreeObserver
                // A popup with no observer has no layout listener to remove, so only the
                // self-removal below runs.
                if (observer != null) {
                    // A dead observer can no longer be used, so take the view's current one.
                    if (!observer.isAlive) {
                        popup.mTreeObserver = view.viewTreeObserver
                    }
                    popup.mTreeObserver.removeGlobalOnLayoutListener(popup.mGlobalLayoutListener)
                }
                // Removing itself makes this a one-shot listener for the popup.
                view.removeOnAttachStateChangeListener(this)
            }
            1 -> {
                val popup = owner as StandardMenuPopup
                val observer = popup.mTreeObserver
                if (observer != null) {
                    if (!observer.isAlive) {
                        popup.mTreeObserver = view.viewTreeObserver
                    }
                    popup.mTreeObserver.removeGlobalOnLayoutListener(popup.mGlobalLayoutListener)
                }
                view.removeOnAttachStateChangeListener(this)
            }
            2 -> {
                val composeView = owner as AbstractComposeView
                // Keep the composition while any ancestor is marked as a pooling container.
                var withinPool = false
                // Walks every ancestor from the direct parent upward until the chain ends with a
                // null parent.
                for (parent in generateSequence(composeView.parent, ViewParent::getParent)) {
                    if (parent !is View) {
                        continue
                    }
                    // A missing or non-Boolean tag counts as false.
                    val pooling = parent.getTag(R.id.is_pooling_container_tag) as? Boolean ?: false
                    if (pooling) {
                        withinPool = true
                        break
                    }
                }
                // Inside a pooling container the composition is kept so that a reused view can be
                // attached again without rebuilding.
                if (!withinPool) {
                    composeView.disposeComposition()
                }
            }
            // Detaching removes the listener first, and then cancelling the Job ends the work tied
            // to the view.
            3 -> {
                view.removeOnAttachStateChangeListener(this)
                (owner as Job).cancel(null)
            }
            else -> {
                val holder = owner as ComponentCallbackHolder
                val context = view.context
                // A detach without a matching attach does nothing.
                if (holder.registered) {
                    context.applicationContext.unregisterComponentCallbacks(
                        holder.callbacks
                    )
                    holder.registered = false
                }
            }
        }
    }
}
