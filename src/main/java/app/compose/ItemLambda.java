/*
 * Composable two-argument callback that renders the stored content in one of three ways, chosen by
 * kind. Kind 0 uses ListLayouts.wrapContent. Kind 1 uses w0.n_2.c with colors read from a
 * composition local. Any other kind uses w0.i.b. The one-argument constructor fixes kind 1; the
 * three-argument one takes the kind from its last parameter.
 */
package app.compose;


import xe.n_2;

import z0.r2;

public final class ItemLambda implements n_2 {
    public final int kind;
    public final h1.g_2 content;

    public ItemLambda(h1.g_2 content) {
        this.kind = 1;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind2 = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        h1.g_2 content = this.content;
        switch (kind2) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                ListLayouts.wrapContent(content, composer, z0.q_2.J(7));
                return unit;
            }
            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // Runs when the low two bits of the change flags are not 2, with bit 0 passed
                // alongside; otherwise the group is skipped and the previous output stays.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    r2 local;
                    // The same composition local is read four times, feeding its n, o, n, o fields
                    // into w0.x_2; the content is wrapped by h1.m_2.c under a fixed key.
                    w0.n_2.c(null, null,
                            new w0.x_2(((w0.c0_2) composer.consume(local = w0.d0_2.a)).n, ((w0.c0_2) composer.consume(local)).o,
                            ((w0.c0_2) composer.consume(local)).n, ((w0.c0_2) composer.consume(local)).o), w0.n_2.l(62, 8),
                            h1.m_2.c(163296275, new ei.l_2(6, content), composer), composer, 196608, 19);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                float staticValue = w0.i.a;
                float staticValue2 = w0.i.a;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                w0.i.b(content, composer, z0.q_2.J(439));
                return unit;
            }
        }
    }

    /**
     * The second parameter is not used; the third becomes the kind.
     */
    public ItemLambda(h1.g_2 content, int i, int i2) {
        this.kind = i2;
        switch (i2) {
            case 2: {
                float staticValue = w0.i.a;
                float staticValue2 = w0.i.a;
                break;
            }
            default:
                break;
        }
        this.content = content;
    }
}
