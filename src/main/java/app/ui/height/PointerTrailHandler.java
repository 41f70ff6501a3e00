/*
 * Starts pointer handling for the trail gesture: each time the input scope invokes it, the
 * captured trail state, point list, surface size, view model and throttle holders are wrapped in a
 * new TrailGestureBlock. That block goes with the scope and continuation to v.r2.d, so the block
 * works on the same objects the caller passed in.
 */
package app.ui.height;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import app.device2.RemoteViewModel;

public final class PointerTrailHandler implements PointerInputEventHandler {
    public final float $actualHeight;
    public final float $actualWidth;
    public final l1.o_2 $points;
    public final z0.t0 $throttleState$delegate;
    public final z0.a1_2 $updateTimer;
    public final RemoteViewModel $viewModel;
    public final TrailState $vm;

    public PointerTrailHandler(TrailState trailState, l1.o_2 pointList, float f, float f2, RemoteViewModel remoteViewModel, z0.a1_2 throttleState, z0.t0 stateHolder) {
        this.$vm = trailState;
        this.$points = pointList;
        this.$actualWidth = f;
        this.$actualHeight = f2;
        this.$viewModel = remoteViewModel;
        this.$updateTimer = throttleState;
        this.$throttleState$delegate = stateHolder;
    }

    /**
     * Runs as a suspend function; the continuation is threaded through to v.r2.d, so this call can
     * pause until that gesture work resumes.
     */
    @Override
    public final Object invoke(h2.a0_2 pointerInputScope, me.c_2 continuation) {
        TrailState trailState = this.$vm;
        l1.o_2 pointList = this.$points;
        float f = this.$actualWidth;
        float f2 = this.$actualHeight;
        RemoteViewModel remoteViewModel = this.$viewModel;
        z0.a1_2 throttleState = this.$updateTimer;
        Object dpadIndices = v.r2.d(pointerInputScope, new TrailGestureBlock(trailState, pointList, f, f2, remoteViewModel, throttleState, this.$throttleState$delegate, null), continuation);
        // If the gesture call suspends, the suspend marker must be returned so the caller resumes
        // later. Otherwise the result is kotlin.Unit.INSTANCE.
        if (dpadIndices == ne.a_2.COROUTINE_SUSPENDED) {
            return dpadIndices;
        }
        return kotlin.Unit.INSTANCE;
    }
}
