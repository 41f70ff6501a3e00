/*
 * One-argument callback chosen by kind. Kind 0 sets back handling on a controller and wraps the
 * argument with it in a CollectionHandle. Kind 1 passes a builder, the flag and a byte to
 * CodecsKt.c. Any other kind passes a float to the argument's c method.
 */
package app.backnav;


import io.ktor.http.CodecsKt;

import u1.i0_2;

import xe.a_2;
import xe.k_2;

public final class KindLambda implements k_2 {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public KindLambda(Object obj, boolean z, int i) {
        this.kind = i;
        this.target = obj;
        this.flag = z;
    }

    /**
     * This constructor always produces kind 2, the default branch.
     */
    public KindLambda(boolean z, a_2 action) {
        this.kind = 2;
        this.flag = z;
        this.target = action;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                BackNavController controller = (BackNavController) this.target;
                x4.e owner = (x4.e) obj;
                controller.setBackEnabled(this.flag);
                return new CollectionHandle(owner, controller);
            case 1:
                return CodecsKt.c((StringBuilder) this.target, this.flag, ((Byte) obj).byteValue());
            default:
                ((i0_2) obj).c(this.flag ? 1.0f : ((Number) ((a_2) this.target).invoke()).floatValue());
                return kotlin.Unit.INSTANCE;
        }
    }
}
