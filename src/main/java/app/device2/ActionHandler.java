/*
 * Adapts one of three UI entry points to a two-argument callback. The constructor fixes the
 * heights, the view model and a kind. Each invoke casts its first argument to ActionType and
 * forwards everything to the entry point that kind selects. The second argument is ignored, and
 * every call returns Unit.
 */
package app.device2;

import app.remote.RemoteControlUi;
import app.ui.height.HeightPanelsKt;
import kotlin.jvm.functions.Function2;
import lang.Unit;
import runtime.ActionType;
import runtime.ChangedFlags;

public final class ActionHandler implements Function2 {
    public final DpadHeights heights;
    public final RemoteViewModel state;
    public final int kind;

    public ActionHandler(DpadHeights heights, RemoteViewModel state, int flags, int kind) {
        this.kind = kind;
        this.heights = heights;
        this.state = state;
    }

    @Override
    public Object invoke(Object r1, Object p2) {
        // Kind 0 selects RemoteControlScreen and kind 1 selects HeightControls; any other value
        // falls to NumericKeypad, and all three receive ChangedFlags.update(1).
        switch (kind) {
            case 0:
                ActionType $this$RemoteControlScreen = (ActionType) r1;
                RemoteControlUi.RemoteControlScreen(heights, state, $this$RemoteControlScreen, ChangedFlags.update(1));
                break;
            case 1:
                ActionType $this$HeightControls = (ActionType) r1;
                HeightPanelsKt.HeightControls(heights, state, $this$HeightControls, ChangedFlags.update(1));
                break;
            default:
                ActionType $this$NumericKeypad = (ActionType) r1;
                HeightPanelsKt.NumericKeypad(heights, state, $this$NumericKeypad, ChangedFlags.update(1));
                break;
        }
        return Unit.INSTANCE;
    }
}
