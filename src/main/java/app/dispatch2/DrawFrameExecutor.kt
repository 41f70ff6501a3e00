/*
 * Runs a submitted command during the next draw of the activity's decor view. execute stores the
 * command and requests a redraw, and onDraw runs it. The draw listener is removed by run, which is
 * posted after a draw once the ReportDrawnTracker is ready, or after a draw with no pending
 * command once ten seconds have passed since construction.
 */
package app.dispatch2

import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.d0_2
import com.calrelix.viyo.MainActivity
import java.util.concurrent.Executor

class DrawFrameExecutor(val screen: MainActivity?) :
    ViewTreeObserver.OnDrawListener, Runnable, Executor {

    var command: Runnable? = null
    /**
     * True while this object is attached as a draw listener. It is reset before removal is posted,
     * so registerDrawListener can attach it again.
     */
    var primed = false
    // Past this time the draw listener is removed even without a pending command.
    val maxDelay = SystemClock.uptimeMillis() + 10000

    fun registerDrawListener(view: View?) {
        if (!primed) {
            primed = true
            view!!.viewTreeObserver.addOnDrawListener(this)
        }
    }

    override fun execute(runnable: Runnable) {
        // Only one command is held, so a second execute before the next draw replaces the first,
        // which never runs.
        this.command = runnable
        val view = screen!!.window.decorView
        if (primed) {
            // invalidate may only be called on the UI thread; other threads use postInvalidate to
            // schedule the redraw.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                view.invalidate()
            } else {
                view.postInvalidate()
            }
        } else {
            view.postOnAnimation(
                d0_2(1, this)
            )
        }
    }

    override fun onDraw() {
        val pending = command
        if (pending != null) {
            pending.run()
            command = null
            // reportTracker.value must hold a ReportDrawnTracker, and its ready flag is read under
            // its lock. Removal is posted instead of done here because ViewTreeObserver forbids
            // removing a draw listener inside onDraw.
            val holder = screen!!.reportTracker.value as ReportDrawnTracker
            val hasHandler: Boolean
            synchronized(holder.lock) {
                hasHandler = holder.ready
            }
            if (hasHandler) {
                primed = false
                screen.window.decorView.post(this)
            }
        } else if (SystemClock.uptimeMillis() > maxDelay) {
            primed = false
            screen!!.window.decorView.post(this)
        }
    }

    override fun run() {
        screen!!.window.decorView.viewTreeObserver.removeOnDrawListener(this)
    }
}
