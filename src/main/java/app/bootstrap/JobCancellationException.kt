/*
 * A cancellation exception tied to an optional job. It compares by message, job and cause, and a
 * null job counts as w1_2.n in both equality and hashing. It records no stack trace, and
 * createCopy returns null.
 */
package app.bootstrap

import app.bootstrap.s1_2
import app.bootstrap.w1_2
import kotlinx.coroutines.CopyableThrowable
import java.util.concurrent.CancellationException
import kotlin.jvm.Transient

class JobCancellationException(
    type: String?,
    cause: Throwable?,
    @Transient @JvmField val job: s1_2?
) : CancellationException(type), CopyableThrowable<JobCancellationException> {

    init {

        cause?.also { t -> initCause(t) }
    }

    override fun createCopy(): JobCancellationException? =
        null

    override fun equals(o: Any?): Boolean =
        o === this ||
                o is JobCancellationException &&
                (o).message == message &&
                ((o).job ?: w1_2.n) == (job ?: w1_2.n) &&
                (o).cause == cause

    /**
     * Swaps in an empty array, so throwing this exception records no frames.
     */
    override fun fillInStackTrace(): Throwable {
        stackTrace = Array(0) { null }
        return this
    }

    override fun hashCode(): Int {
        var result = message!!.hashCode()
        // Uses the same w1_2.n substitute as equals, so equal exceptions hash alike.
        result = result * 31 + (job ?: w1_2.n).hashCode()
        result = result * 31 + (cause?.hashCode() ?: 0)

        return result
    }

    override fun toString(): String =
        super.toString() + "; job=" + (job ?: w1_2.n)

}
