/*
 * Restart callback that calls ListLayouts.layout again with the captured provider, modifier, list
 * state and measure policy, using z0.q_2.J(1) as flags. The integer argument is ignored, and the
 * trailing constructor int is not stored.
 */
package app.compose;


import xe.a_2;
import xe.n_2;

public final class ScrollLambda implements n_2 {
    public final a_2 provider;
    public final n1.r_2 modifier;
    public final ListHolder state;
    public final ItemMeasurePolicy measurePolicy;

    public ScrollLambda(a_2 provider, n1.r_2 modifier, ListHolder state, ItemMeasurePolicy measurePolicy, int i) {
        this.provider = provider;
        this.modifier = modifier;
        this.state = state;
        this.measurePolicy = measurePolicy;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        int i = z0.q_2.J(1);
        ListLayouts.layout(this.provider, this.modifier, this.state, this.measurePolicy, composer, i);
        return kotlin.Unit.INSTANCE;
    }
}
