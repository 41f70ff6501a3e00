/*
 * Forwards its stored dialog arguments and content callback to `ComposeScreens.showCastingDialog`
 * each time it is invoked by the composer.
 */
package app.cast;

import app.compose.ComposeUtils;
import app.compose.UiComposer;
import app.text.DisplayText;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentWrapper implements Function2 {
    public final Function0 content;
    public final boolean showDialog;
    public final int subtitle;
    public final DisplayText title;
    public final int titleRes;

    @Override
    public final Object invoke(Object p1, Object p2) {
        UiComposer composer = (UiComposer) p1;
        ((Integer) p2).getClass();
        int changed = ComposeUtils.updateChangedFlags(7);
        ComposeScreens.showCastingDialog(this.showDialog, this.title, this.titleRes, this.subtitle, this.content, composer, changed);
        return Unit.INSTANCE;
    }

    /**
     * The first five arguments map to `showDialog`, `title`, `titleRes`, `subtitle` and `content`,
     * in that order.
     */
    public ContentWrapper(boolean z, DisplayText displayText, int i, int i2, Function0 function0, int i3) {
        this.showDialog = z;
        this.title = displayText;
        this.titleRes = i;
        this.subtitle = i2;
        this.content = function0;
    }
}
