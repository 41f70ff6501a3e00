/*
 * Cleans up after the trail gesture: dispose empties the recorded points, clears the throttle
 * state holder, stops any running job on the TrailState, drops its pending value and tells the
 * view model the voice state is off.
 */
package app.ui.height;

import app.device2.RemoteViewModel;

public final class TrailDisposable implements z0.e0_2 {
    public final l1.o_2 $points;
    public final z0.t0 $throttleState$delegate;
    public final TrailState $vm;
    public final RemoteViewModel $viewModel;

    public TrailDisposable(l1.o_2 pointList, TrailState trailState, RemoteViewModel remoteViewModel, z0.t0 stateHolder) {
        this.$points = pointList;
        this.$vm = trailState;
        this.$viewModel = remoteViewModel;
        this.$throttleState$delegate = stateHolder;
    }

    @Override
    public final void dispose() {
        this.$points.clear();
        this.$throttleState$delegate.setValue(null);
        TrailState trailState = this.$vm;
        ei.s1_2 job = trailState.job;
        // The job is cancelled before its reference is dropped, so it is stopped rather than just
        // forgotten; a null job is skipped.
        if (job != null) {
            job.cancel(null);
        }
        trailState.job = null;
        trailState.pending = null;
        this.$viewModel.sendVoiceState(false);
    }
}
