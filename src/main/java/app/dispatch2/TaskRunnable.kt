/*
 * Dispatches on type to one of many unrelated jobs. Each branch casts input and taskContext to the
 * types it needs, so a wrong pairing throws ClassCastException when run. The jobs include
 * registering a back callback observer, installing or queuing delegates, running commands under
 * thread settings or with cleanup, walking work and its dependents, sending an SSDP search,
 * restarting the app, and queuing or flushing listeners on a TaggedHolder. Any type not listed,
 * negative ones included, flushes the listeners.
 */
package app.dispatch2

import android.os.StrictMode
import android.util.LongSparseArray
import android.view.ViewGroup
import android.content.Intent
import android.graphics.Typeface
import androidx.work.impl.WorkDatabase
import com.calrelix.sdk.asr.client.ScrollController
import com.calrelix.viyo.MainActivity
import app.core4.TaggedHolder
import discovery.SearchTarget
import discovery.SsdpDiscovery
import h6.a0_2
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.util.UUID
import java.util.concurrent.Callable

class TaskRunnable(
    val type: Int,
    val input: Any?,
    val taskContext: Any?
) : Runnable {

    override fun run() {
        when (type) {
            // This is the same registration DeferredAction id 4 does directly; that class posts
            // this branch to the main looper when it is called from another thread.
            0 -> {
                val activity = input as MainActivity
                val callback = taskContext as ConfigEntry
                activity.lifecycleRegistry.addObserver(BackCallbackRegistrar(callback, activity))
            }

            1 -> {
                val delegate = taskContext as jc.a_2
                input as dc.q_2
                // Throws IllegalStateException unless input.b is still dc.q_2.d, so a delegate is
                // installed at most once. After that, a is cleared and b holds the delegate.
                check(input.b === dc.q_2.d) { "provide() can be called only once." }
                synchronized(input) {
                    input.a = null
                    input.b = delegate
                }
            }

            2 -> {
                val delegate = taskContext as jc.a_2
                input as dc.p_2
                synchronized(input) {
                    // While input.b is null the delegate itself is queued in input.a. Once b
                    // exists, the value from delegate.get() is added to b instead.
                    if (input.b == null) {
                        input.a.add(delegate)
                    } else {
                        input.b!!.add(delegate.get())
                    }
                }
            }

            3 -> {
                val command = taskContext as Runnable
                input as ec.a_2
                // The priority and, if present, the StrictMode thread policy apply to the running
                // thread, so the command runs under both.
                android.os.Process.setThreadPriority(input.c)
                input.d?.let { StrictMode.setThreadPolicy(it) }
                command.run()
            }

            4 -> {
                val callable = input as Callable<*>
                val innerTask = (taskContext as ab.g_2).o_3 as ec.i
                // The callable's result goes to innerTask.j, and any Exception it throws goes to
                // innerTask.k. Errors are not caught.
                try {
                    innerTask.j(callable.call())
                } catch (th: Exception) {
                    innerTask.k(th)
                }
            }

            5 -> {
                val request = taskContext as fi.d_2
                (input as ei.m_2).B(request)
            }

            6 -> {
                taskContext as p6.j_2
                input as i6.d_2
                // Every listener is notified while input.k is held, each with taskContext and
                // false.
                synchronized(input.k) {
                    input.j.forEach { listener ->
                        listener.d(taskContext, false)
                    }
                }
            }

            7 -> {
                taskContext as i6.j_2
                input as j6.d_2
                (input.c as fj.t_2).G(taskContext, 3)
            }

            8 -> {
                val routes = input as List<m6.a_2>
                taskContext as n6.f_2
                routes.forEach { it.a(taskContext.e_2) }
            }

            9 -> {
                i6.x_2.q(input as p1.d_2, taskContext as LongSparseArray<*>)
            }

            10 -> {
                val command = input as Runnable
                taskContext as p5.u_2
                try {
                    // taskContext.a() runs whether the command returns or throws; an exception
                    // still propagates after it.
                    command.run()
                } finally {
                    taskContext.a()
                }
            }

            11 -> {
                input as i6.v_2
                val id = (taskContext as UUID).toString()
                val workDatabase: WorkDatabase = input.d
                val workSpecDao = workDatabase.v()
                val dependencyDao = workDatabase.q()
                val pending = mutableListOf(id)
                // Visits the work and every work that depends on it.
                while (pending.isNotEmpty()) {
                    val current = pending.removeLast()
                    val state = workSpecDao.a(current)
                    // Work already SUCCEEDED or FAILED is left alone, and any other state gets the
                    // tl.c_2.O update. Dependents are pushed either way, and removeLast makes the
                    // walk depth-first.
                    if (state != a0_2.SUCCEEDED && state != a0_2.FAILED) {
                        (tl.c_2.O(workSpecDao.a, false, true, ScrollController(current, 18)) as Number).toInt()
                    }
                    pending.addAll(dependencyDao.a(current))
                }

                val processor = input.g
                val wrapper: i6.i0_2?
                synchronized(processor.k) {
                    h6.t_2.d().a(i6.d_2.l, "Processor cancelling $id")
                    processor.i.add(id)
                    wrapper = processor.b(id)
                }
                i6.d_2.d(id, wrapper, 1)

                // Each entry of input.f gets c(id) only after the processor step.
                input.f.forEach { it.c(id) }
            }

            12 -> {
                input as SsdpDiscovery
                taskContext as SearchTarget

                // trimIndent drops the indentation and the whitespace-only closing line. The line
                // breaks become CRLF, so each line from M-SEARCH through ST ends in CRLF.
                val request = """
                    M-SEARCH * HTTP/1.1
                    HOST: 239.255.255.250:1900
                    MAN: "ssdp:discover"
                    MX: 2
                    ST: ${taskContext.value}

                """.trimIndent().replace("\n", "\r\n", false)

                try {
                    input.onSearchStart()
                    // The socket is closed after its single send. Send errors are only printed,
                    // and onSearchEnd runs in finally whether or not the send succeeded.
                    DatagramSocket().use { socket ->
                        socket.send(
                            DatagramPacket(
                                request.toByteArray(xh.a_2.b),
                                request.length,
                                input.multicastAddress,
                                1900
                            )
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    input.onSearchEnd()
                }
            }

            13 -> {
                taskContext as Typeface
                (input as a3.f_2).Q(taskContext)
            }

            14 -> {
                val container = input as ViewGroup
                container.endViewTransition(null)
                // Always fails once the transition has ended.
                throw NullPointerException()
            }

            15 -> {
                val target = input as MainActivity
                // The new activity is started first, then this one finishes and Runtime.exit(0)
                // ends the process, so nothing after this line runs.
                target.startActivity(taskContext as Intent)
                target.finish()
                Runtime.getRuntime().exit(0)
            }

            16 -> {
                (input as (Any?) -> Any?).invoke(taskContext)
            }

            17 -> {
                taskContext as (Any?) -> Any?
                val waiters = (input as TaggedHolder).pendingListeners as ArrayList<(Any?) -> Any?>
                // Queues the listener on the holder; the default branch later calls it with a
                // result.
                waiters.add(taskContext)
            }

            else -> {
                val state = input as TaggedHolder
                val result = taskContext
                val waiters = state.pendingListeners as ArrayList<(Any?) -> Any?>
                // Each queued listener is called with taskContext as the result, then the list is
                // cleared so a later flush does not call them again.
                waiters.forEach { it.invoke(result) }
                waiters.clear()
            }
        }
    }
}
