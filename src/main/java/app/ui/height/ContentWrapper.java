/*
 * Wraps one composable call in either of two modes, chosen by constructor: kind 0 renders a
 * HeightButton from a DpadHeights source, and kind 1 renders a markdown node through
 * MarkdownRenderer.renderNode. The Object fields are shared between the modes and cast back to the
 * mode's own types in invoke, so what each field holds depends on kind.
 */
package app.ui.height;

import app.coroutines.ContentTheme;
import app.device2.DpadHeights;
import app.markdown.MarkdownRenderer;
import content.MarkdownSource;

public final class ContentWrapper implements xe.n_2 {
    public final Object $enabled;
    public final Object $icon;
    public final int $index;
    public final String $key;
    public final int kind;
    public final int $textStyle;
    public final Object $wsSource;

    public ContentWrapper(DpadHeights dpadHeights, String str, a2.g_2 vectorImage, xe.a_2 voidAction, int i, int i2) {
        this.kind = 0;
        this.$wsSource = dpadHeights;
        this.$key = str;
        this.$icon = vectorImage;
        this.$enabled = voidAction;
        this.$index = i;
        this.$textStyle = i2;
    }

    /**
     * The first argument must be a Composer and the second is ignored. For kind 0 the index gets
     * its low bit set before z0.q_2.J while the text style passes unchanged; for kind 1 the roles
     * swap.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        switch (this.kind) {
            case 0:
                HeightPanelsKt.HeightButton((DpadHeights) this.$wsSource, this.$key, (a2.g_2) this.$icon, (xe.a_2) this.$enabled, composer, z0.q_2.J(this.$index | 1), this.$textStyle);
                return kotlin.Unit.INSTANCE;
            default:
                MarkdownRenderer.renderNode((MarkdownSource) this.$wsSource, this.$key, this.$index, (xc.d_2) this.$icon, (ContentTheme) this.$enabled, composer, z0.q_2.J(this.$textStyle | 1));
                return kotlin.Unit.INSTANCE;
        }
    }

    public ContentWrapper(MarkdownSource markdownSource, String str, int i, xc.d_2 textStyle, ContentTheme contentTheme, int i2) {
        this.kind = 1;
        this.$wsSource = markdownSource;
        this.$key = str;
        this.$index = i;
        this.$icon = textStyle;
        this.$enabled = contentTheme;
        this.$textStyle = i2;
    }
}
