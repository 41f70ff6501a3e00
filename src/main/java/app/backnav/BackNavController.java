/*
 * Ties a back handler and a back-state object, both built around this controller, to one
 * cancellable collection job in the given coroutine scope. startCollection first cancels any
 * earlier job. It then builds a fresh collectJob and launches a q_2 body as collectHandle, but
 * only when canCollect holds. cancelCollection tears both down and clears collecting.
 * restartCollection reuses or rebuilds the pair and then closes collectJob. setBackEnabled pushes
 * the enabled flag to both helpers, and may cancel an unfinished job first.
 */
package app.backnav;

import app.coroutines.q_2;

import app.cast.l0_2;

import app.dispatch2.y_2;

import app.bootstrap.a2_2;
import app.bootstrap.c0_2;
import app.bootstrap.f0_2;
import app.bootstrap.s1_2;

import gi.p_2;

import java.util.concurrent.CancellationException;

import xe.n_2;

public final class BackNavController {
    public final y_2 backHandler;
    public final d.a_2 backState;
    public a2_2 collectHandle;
    public p_2 collectJob;
    public boolean collecting;
    public final c0_2 scope;
    public n_2 state;

    /**
     * Both helpers receive this controller before scope is assigned, so scope is still null while
     * their constructors run.
     */
    public BackNavController(c0_2 coroutineScope, PredictiveBackHandlerInfo predictiveBackHandlerInfo) {
        this.backHandler = new y_2(1, this);
        this.backState = new d.a_2(this, predictiveBackHandlerInfo);
        this.scope = coroutineScope;
        this.state = new l0_2(2, null, 1);
    }

    /**
     * Both helpers must have their b flag set; if either is false, startCollection launches
     * nothing.
     */
    public final boolean canCollect() {
        return this.backHandler.b && this.backState.b;
    }

    /**
     * Null fields are skipped, so repeated calls do no harm; afterwards both references are null
     * and collecting is false, so the next start builds new objects.
     */
    public final void cancelCollection() {
        p_2 channel = this.collectJob;
        if (channel != null) {
            channel.h(new CancellationException("onBack cancelled"), true);
        }
        s1_2 job = this.collectHandle;
        if (job != null) {
            job.cancel(null);
        }
        this.collectJob = null;
        this.collectHandle = null;
        this.collecting = false;
    }

    /**
     * Unlike startCollection, this does not check canCollect. A job that exists but is not
     * collecting is cancelled and rebuilt. A job that is collecting is kept as is. In both cases
     * collectJob is then closed and collecting ends false. Example: with collectJob null, a new
     * pair is launched and its collectJob is closed at once.
     */
    public final void restartCollection() {
        if (this.collectJob != null && !this.collecting) {
            cancelCollection();
        }
        if (this.collectJob == null) {
            this.collecting = false;
            this.collectJob = ze.a_2.d(-2, 4, gi.c_2.SUSPEND);
            q_2 body = new q_2(this, null, 4);
            this.collectHandle = f0_2.B(this.scope, null, null, body, 3);
        }
        p_2 channel = this.collectJob;
        if (channel != null) {
            channel.close(null);
        }
        this.collecting = false;
    }

    /**
     * Cancelling first keeps at most one job pair alive; collecting becomes true only when
     * canCollect holds.
     */
    public final void startCollection() {
        cancelCollection();
        if (canCollect()) {
            this.collecting = true;
            this.collectJob = ze.a_2.d(-2, 4, gi.c_2.SUSPEND);
            q_2 body = new q_2(this, null, 4);
            this.collectHandle = f0_2.B(this.scope, null, null, body, 3);
        }
    }

    /**
     * canCollect is read before e and f change the flags, so the check sees the old state. On
     * disable, a job whose g() is false is cancelled before the helpers switch off.
     */
    public final void setBackEnabled(boolean z) {
        if (!z && canCollect()) {
            s1_2 job = this.collectHandle;
            if (job != null && !job.g()) {
                cancelCollection();
            }
        }
        this.backHandler.e(z);
        this.backState.f(z);
    }
}
