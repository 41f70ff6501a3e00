/*
 * Handles a pointer change with one argument, doing the same work as TrailHandler: each change is
 * appended to the point list with the current wall-clock time, then its position, scaled by the
 * surface width and height, goes to updatePointThrottled.
 */
package app.ui.height;

import app.device2.RemoteViewModel;

public final class TrailSingleHandler implements xe.k_2 {
    public final float $actualHeight;
    public final float $actualWidth;
    public final l1.o_2 $points;
    public final z0.t0 $throttleState$delegate;
    public final z0.a1_2 $updateTimer;
    public final RemoteViewModel $viewModel;

    public TrailSingleHandler(l1.o_2 pointList, float f, float f2, RemoteViewModel remoteViewModel, z0.a1_2 throttleState, z0.t0 stateHolder) {
        this.$points = pointList;
        this.$actualWidth = f;
        this.$actualHeight = f2;
        this.$viewModel = remoteViewModel;
        this.$updateTimer = throttleState;
        this.$throttleState$delegate = stateHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        h2.w_2 change = (h2.w_2) obj;
        change.a();
        // The time is read when the change is handled, so every stored point carries handling time
        // rather than event time.
        long currentTimeMillis = System.currentTimeMillis();
        long j2 = change.c;
        this.$points.add(new TrailPoint(j2, currentTimeMillis));
        // The result's n and o fields are read as Numbers and unboxed to the two floats passed on.
        ie.l_2 normalizedOffset = HeightPanelsKt.toNormalizedOffset(this.$actualWidth, this.$actualHeight, j2);
        HeightPanelsKt.updatePointThrottled(this.$viewModel, this.$updateTimer, this.$throttleState$delegate, ((Number) normalizedOffset.n).floatValue(), ((Number) normalizedOffset.o).floatValue());
        return kotlin.Unit.INSTANCE;
    }
}
