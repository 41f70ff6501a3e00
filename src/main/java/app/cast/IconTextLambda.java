package app.cast;

/**
 * Calls IconLabelButton again with the captured arguments. The Integer parameter is only unboxed.
 */
public final class IconTextLambda implements xe.n_2 {
    public final a2.g_2 icon;
    public final String label;
    public final n1.r_2 style;
    public final float alpha;
    public final xe.a_2 onClick;
    public final int flags;
    public final int modifier;

    public IconTextLambda(a2.g_2 iconVector, String str, n1.r_2 modifier, float f, xe.a_2 voidAction, int i, int i2) {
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
        // The low bit of flags is forced on before J converts it. modifier is passed through
        // unchanged as the last argument.
        CastComposables.IconLabelButton(this.icon, this.label, this.style, this.alpha, this.onClick, composer, z0.q_2.J(this.flags | 1), this.modifier);
        return kotlin.Unit.INSTANCE;
    }
}
