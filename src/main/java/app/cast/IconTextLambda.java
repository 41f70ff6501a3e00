/*
 * Function2 that takes the Composer as its first argument and hands it to the icon card together
 * with the seven values captured at construction. flags is ORed with 1 before going through
 * z0.q_2.J, while the modifier int is passed unchanged as the last argument.
 */
package app.cast;

/**
 * Calls the icon card (ComposeScreens.showVideoCard) again with the captured arguments. The Integer parameter is only unboxed.
 */
public final class IconTextLambda implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.graphics.vector.ImageVector icon;
    public final String label;
    public final androidx.compose.ui.Modifier style;
    public final float alpha;
    public final kotlin.jvm.functions.Function0 onClick;
    public final int flags;
    public final int modifier;

    public IconTextLambda(androidx.compose.ui.graphics.vector.ImageVector iconVector, String str, androidx.compose.ui.Modifier modifier, float f, kotlin.jvm.functions.Function0 voidAction, int i, int i2) {
        this.icon = iconVector;
        this.label = str;
        this.style = modifier;
        this.alpha = f;
        this.onClick = voidAction;
        this.flags = i;
        this.modifier = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        ComposeScreens.showVideoCard(this.icon, this.label, this.style, this.alpha, this.onClick, composer, z0.q_2.J(this.flags | 1), this.modifier);
        return kotlin.Unit.INSTANCE;
    }
}
