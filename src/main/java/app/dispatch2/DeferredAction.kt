/*
 * Runs one of several deferred steps for the main activity, chosen by id: reporting fully drawn,
 * building a ReportDrawnTracker, attaching a new i5.a_2 to the back dispatcher, creating a t0,
 * creating and registering a back callback, or, for any other id, restarting the app.
 */
package app.dispatch2

import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.t0
import com.calrelix.viyo.MainActivity

class DeferredAction(
    val screen: MainActivity?,
    val id: Int
) : () -> Any? {

    /**
     * Ids 0 to 4 dereference screen with !!, so they throw NullPointerException when it is null.
     */
    override fun invoke(): Any? {
        val activity = screen
        when (id) {
            0 -> {
                activity!!.reportFullyDrawn()
                return Unit
            }

            1 -> {
                // The tracker's action is a new DeferredAction with id 0, so running it calls
                // reportFullyDrawn on this same activity.
                return ReportDrawnTracker(activity!!.reportExecutor,
                    DeferredAction(activity, 0)
                )
            }

            2 -> {
                val savedState = i5.a_2()
                activity!!.backDispatcher().attach(savedState)
                return savedState
            }

            3 -> {
                activity!!.let {
                    return t0(
                        it.application,
                        it,
                        it.intent?.extras
                    )
                }
            }

            4 -> {
                val callback = ConfigEntry(DeviceType(activity!!, 0))

                // Below API 33 the callback is returned but not registered. On the main thread the
                // observer is added at once; from another thread, TaskRunnable type 0 adds it on
                // the main looper.
                if (Build.VERSION.SDK_INT >= 33) {
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        Handler(Looper.getMainLooper()).post(
                            TaskRunnable(0, activity, callback)
                        )
                    } else {
                        activity.lifecycleRegistry.addObserver(
                            BackCallbackRegistrar(callback, activity)
                        )
                    }
                }
                return callback
            }

            else -> {
                val intent = Intent().apply {
                    setClassName("com.calrelix.viyo", "com.calrelix.viyo.MainActivity")
                    // NEW_TASK together with CLEAR_TASK starts MainActivity in a task with its
                    // earlier activities cleared; TaskRunnable type 15 then finishes this activity
                    // and exits the process.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
                Handler(Looper.getMainLooper())
                    .post(
                        TaskRunnable(15, activity, intent)
                    )
            }
        }
        // Only the restart branch reaches this line; every other id returns from inside its own
        // branch.
        return Unit
    }
}
