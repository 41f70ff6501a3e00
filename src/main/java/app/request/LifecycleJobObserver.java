package app.request;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.w_2;

import app.bootstrap.Job;


import intrinsics.CoroutineIntrinsics;

import lifecycleutil.StateUtils;

import kotlin.coroutines.Continuation;

/** Ties a job to a lifecycle: observes it while started and cancels the job from the observer callback. */
public final class LifecycleJobObserver implements StartStopHandler, DefaultLifecycleObserver {
    public final w_2 lifecycle;

    public final Job job;

    public LifecycleJobObserver(w_2 lifecycle, Job job) {
        this.lifecycle = lifecycle;
        this.job = job;
    }

    @Override
    public final void start() {
        this.lifecycle.a(this);
    }

    @Override
    public final void stop() {
        this.lifecycle.f(this);
    }

    @Override
    public final Object awaitState(Continuation continuation) {
        Object await = StateUtils.await(this.lifecycle, continuation);
        // A suspension marker is passed up unchanged; any completed value is replaced by kotlin.Unit.
        if (await == CoroutineIntrinsics.COROUTINE_SUSPENDED) {
            return await;
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final void n(LifecycleOwner lifecycleOwner) {
        this.job.cancel(null);
    }
}
