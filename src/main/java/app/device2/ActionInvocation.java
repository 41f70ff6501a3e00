/*
 * Captures the arguments for RemoteControlUi.iconLabelButton at construction and replays them
 * unchanged on each invoke, adding only the ActionType cast from the first argument; the second
 * argument is ignored.
 */
package app.device2;

import app.remote.RemoteControlUi;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import graphics.VectorImage;
import lang.Unit;
import runtime.ActionType;
import runtime.ChangedFlags;

public final class ActionInvocation implements Function2 {
    public final DpadHeights heights;
    public final VectorImage config;
    public final String tag;
    public final long timeoutMs;
    public final Function0 callback;
    public final int flags;
    public final int count;

    public ActionInvocation(DpadHeights heights, VectorImage config, String targetAppTag, long fontSize, Function0 labelAlpha, int flags, int i) {
        this.heights = heights;
        this.config = config;
        this.tag = targetAppTag;
        this.timeoutMs = fontSize;
        this.callback = labelAlpha;
        this.flags = flags;
        this.count = i;
    }

    @Override
    public Object invoke(Object r1, Object p2) {
        ActionType $this$iconLabelButton = (ActionType) r1;
        // OR-ing 1 into the stored flags keeps the caller's other bits and only forces the lowest
        // one, so flags 6 becomes 7 before ChangedFlags.update sees it.
        RemoteControlUi.iconLabelButton(heights, config, tag, timeoutMs, callback, $this$iconLabelButton, ChangedFlags.update(flags | 1), count);
        return Unit.INSTANCE;
    }
}
