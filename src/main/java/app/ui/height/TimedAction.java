/*
 * Wraps one composable call that renders one of two height views; which constructor built it
 * decides the view, since the parameter order sets kind.
 */
package app.ui.height;

import app.device2.DpadHeights;
import app.device2.RemoteViewModel;

public final class TimedAction implements xe.n_2 {
    public final int kind;
    public final DpadHeights $wsSource;
    public final RemoteViewModel $viewModel;
    public final int $flags;

    /**
     * DpadHeights-first order selects kind 1, so invoke renders AppHeightsList.
     */
    public TimedAction(DpadHeights dpadHeights, RemoteViewModel remoteViewModel, int flags, int i) {
        this.kind = 1;
        this.$wsSource = dpadHeights;
        this.$viewModel = remoteViewModel;
        this.$flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer and the second is ignored; both views receive the
        // stored flags plus z0.q_2.J(1).
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        switch (this.kind) {
            case 0:
                HeightPanelsKt.HeightsPanel(this.$flags, z0.q_2.J(1), this.$wsSource, this.$viewModel, composer);
                break;
            default:
                HeightPanelsKt.AppHeightsList(this.$flags, z0.q_2.J(1), this.$wsSource, this.$viewModel, composer);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * RemoteViewModel-first order selects kind 0, so invoke renders HeightsPanel.
     */
    public TimedAction(RemoteViewModel remoteViewModel, DpadHeights dpadHeights, int flags, int i) {
        this.kind = 0;
        this.$viewModel = remoteViewModel;
        this.$wsSource = dpadHeights;
        this.$flags = flags;
    }
}
