/*
 * Wraps one of two icon-button renderers as a two-argument callback, capturing heights, an image,
 * a click callback and flags at construction. Kind 0 renders through
 * RemoteControlUi.iconButtonSized and any other kind through HeightPanelsKt.HeightIconButton. Both
 * receive the same captured values and the ActionType cast from the first argument.
 */
package app.device2;

import app.remote.RemoteControlUi;
import app.ui.height.HeightPanelsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import graphics.VectorImage;
import lang.Unit;
import runtime.ActionType;
import runtime.ChangedFlags;

public final class ResultHandler implements Function2 {
    public final DpadHeights heights;
    public final VectorImage config;
    public final Function0 callback;
    public final int kind;
    public final int flags;

    public ResultHandler(DpadHeights heights, VectorImage config, Function0 onClick, int flags, int kind) {
        this.kind = kind;
        this.heights = heights;
        this.config = config;
        this.callback = onClick;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object r1, Object p2) {
        switch (kind) {
            case 0:
                ActionType $this$actionButton = (ActionType) r1;
                // Both branches pass flags with the lowest bit forced on, so flags 0 becomes 1 and
                // flags 4 becomes 5.
                RemoteControlUi.iconButtonSized(heights, config, callback, $this$actionButton, ChangedFlags.update(flags | 1));
                break;
            default:
                ActionType $this$actionButton1 = (ActionType) r1;
                HeightPanelsKt.HeightIconButton(heights, config, callback, $this$actionButton1, ChangedFlags.update(flags | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
