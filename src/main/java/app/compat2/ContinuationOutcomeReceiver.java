/*
 * Bridges a platform OutcomeReceiver callback to a coroutine. The inherited AtomicBoolean starts
 * false and records whether an outcome has arrived, so whichever of onResult or onError wins the
 * flag is the one that resumes the continuation.
 */
package app.compat2;

import android.os.OutcomeReceiver;

import kotlinx.coroutines.CancellableContinuation;

import java.util.concurrent.atomic.AtomicBoolean;

import xml.codec.single.ResultUtils;

/** Resumes the continuation with the first outcome only; later outcomes are ignored. */
public final class ContinuationOutcomeReceiver extends AtomicBoolean
        implements OutcomeReceiver {
    public final CancellableContinuation continuation;

    public ContinuationOutcomeReceiver(CancellableContinuation cancellableContinuation) {
        super(false);
        this.continuation = cancellableContinuation;
    }

    @Override
    public final void onError(Throwable th) {
        // compareAndSet moves false to true exactly once, so a second callback on any thread finds
        // true and does nothing.
        if (compareAndSet(false, true)) {
            // The throwable is wrapped as a failed result before resuming.
            this.continuation.resumeWith(ResultUtils.failure(th));
        }
    }

    @Override
    public final void onResult(Object obj) {
        if (compareAndSet(false, true)) {
            // The raw value is handed over as a successful result.
            this.continuation.resumeWith(obj);
        }
    }

    @Override
    public final String toString() {
        return "ContinuationOutcomeReceiver(outcomeReceived = " + get() + ")";
    }
}
