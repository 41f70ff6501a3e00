/*
 * Restart block that captures the arguments of TextRenderer.renderText so the composer can run
 * that call again on its own.
 */
package app.settings.ui;

import common.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.Modifier;
import runtime.Composer;
import runtime.ComposerKt;

public final class TextComposable implements Function2 {
    public final long backgroundColor;
    public final long borderColor;
    public final long color;
    public final boolean enabled;
    public final Modifier modifier;
    public final Function0 onClick;
    /**
     * renderText applies this value as the height of the outer box.
     */
    public final int tint;
    public final String text;

    public TextComposable(String str, Modifier modifier, boolean z, int i, long j, long j2, long j3, Function0 voidAction, int i2) {
        this.text = str;
        this.modifier = modifier;
        this.enabled = z;
        this.tint = i;
        this.color = j;
        // Fed back as j2, which renderText may replace with the surface colour.
        this.backgroundColor = j2;
        this.borderColor = j3;
        this.onClick = voidAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The flags come from a fixed constant, not from obj2.
        int i2 = ComposerKt.updateChangedFlags(24625);
        TextRenderer.renderText(this.text, this.modifier, this.enabled, this.tint, this.color, this.backgroundColor, this.borderColor, this.onClick, composer, i2);
        return Unit.INSTANCE;
    }
}
