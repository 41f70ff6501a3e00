/*
 * Captures the arguments for RemoteControlUi.tintedIconButton, including a Modifier, and replays
 * them on each invoke with the ActionType cast from the first argument; the second argument is
 * ignored.
 */
package app.device2;

import app.remote.RemoteControlUi;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import graphics.VectorImage;
import lang.Unit;
import androidx.compose.ui.Modifier;
import runtime.ActionType;
import runtime.ChangedFlags;

public final class ActionWithHolder implements Function2 {
    public final DpadHeights heights;
    public final VectorImage config;
    public final Modifier holder;
    public final long timeoutMs;
    public final Function0 callback;
    public final int count;

    /**
     * The flags argument is not stored, so invoke always passes ChangedFlags.update(1) whatever
     * value the caller gave here.
     */
    public ActionWithHolder(DpadHeights heights, VectorImage config, Modifier holder, long iconSize, Function0 onClicked, int flags, int i) {
        this.heights = heights;
        this.config = config;
        this.holder = holder;
        this.timeoutMs = iconSize;
        this.callback = onClicked;
        this.count = i;
    }

    @Override
    public Object invoke(Object r1, Object p2) {
        ActionType $this$tintedIconButton = (ActionType) r1;
        RemoteControlUi.tintedIconButton(heights, config, holder, timeoutMs, callback, $this$tintedIconButton, ChangedFlags.update(1), count);
        return Unit.INSTANCE;
    }
}
