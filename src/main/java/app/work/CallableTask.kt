/*
 * A Callable whose id picks one of two jobs, each run on the three untyped fields target, payload
 * and extra. Id 0 submits a new TaskRunnable to the owner's executor and returns whatever submit
 * gives back. Any other id appends tags to a caller's list and then calls v().b with the work spec
 * id.
 */
package app.work

import app.cache.TypedHolder
import app.dispatch2.TaskRunnable
import com.calrelix.sdk.asr.client.g0_2
import java.util.concurrent.Callable

class CallableTask(
    @JvmField val target: Any?,
    @JvmField val payload: Any?,
    @JvmField val extra: Any?,
    @JvmField val id: Int
) : Callable<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun call(): Any? {
        return when (id) {
            0 ->
                {
                    val owner = target as TaskExecutor
                    val callable = payload as Callable<*>
                    val holder = extra as TypedHolder
                    // The runnable is built with id 4, wrapping the given callable and holder.
                    owner.executor.submit(TaskRunnable(4, callable, holder))
                }

            else -> {

                val databaseOwner = target as i6.d_2
                val tags = payload as ArrayList<Any?>
                val workSpecId = extra as String
                val workDatabase = databaseOwner.e
                val tagDao = workDatabase.w()

                // The list in payload is changed in place, gaining the result of tl.c_2.O on the
                // tag DAO's a, called with true, false and g0_2(workSpecId, 23).
                tags.addAll(tl.c_2.O(tagDao.a, true, false, g0_2(workSpecId, 23)) as List<Any?>)

                // Runs after the tags are appended, and its result is what call returns for this
                // branch.
                workDatabase.v().b(workSpecId)

            }
        }
    }
}
