/*
 * Handles a pointer change with two arguments: it records the change as a TrailPoint stamped with
 * wall-clock time, converts its position to an offset relative to the surface width and height,
 * and forwards that to the view model through the throttled updater.
 */
package app.ui.height;

import app.device2.RemoteViewModel;

public final class TrailHandler implements xe.n_2 {
    public final float $actualHeight;
    public final float $actualWidth;
    public final l1.o_2 $points;
    public final z0.t0 $throttleState$delegate;
    public final z0.a1_2 $updateTimer;
    public final RemoteViewModel $viewModel;

    public TrailHandler(l1.o_2 pointList, float f, float f2, RemoteViewModel remoteViewModel, z0.a1_2 throttleState, z0.t0 stateHolder) {
        this.$points = pointList;
        this.$actualWidth = f;
        this.$actualHeight = f2;
        this.$viewModel = remoteViewModel;
        this.$updateTimer = throttleState;
        this.$throttleState$delegate = stateHolder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is ignored; change.c carries the packed position used both for the
        // stored point and for normalisation.
        h2.w_2 change = (h2.w_2) obj;
        change.a();
        // The timestamp is wall-clock milliseconds taken when the change is handled, not the
        // event's own time.
        long currentTimeMillis = System.currentTimeMillis();
        long j2 = change.c;
        this.$points.add(new TrailPoint(j2, currentTimeMillis));
        ie.l_2 normalizedOffset = HeightPanelsKt.toNormalizedOffset(this.$actualWidth, this.$actualHeight, j2);
        HeightPanelsKt.updatePointThrottled(this.$viewModel, this.$updateTimer, this.$throttleState$delegate, ((Number) normalizedOffset.n).floatValue(), ((Number) normalizedOffset.o).floatValue());
        return kotlin.Unit.INSTANCE;
    }
}
