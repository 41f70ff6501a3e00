/*
 * Function of a Composer and an Integer whose caseIndex decides how the six captured values are
 * cast and which composable receives them. Case 0 treats them as a CastViewModel, a vm.d_2 and
 * four xe.a_2 callbacks for CastControls. Case 1 treats them as an ia.a_2, three strings and two
 * xe.k_2 callbacks for nn.a_2.a. Any other value treats them as a string, an sk.a_2, an n0_2, a
 * dc.u_2 and two xe.r_2 for yc.s_2.a. The caseIndex given at construction must match the captured
 * types, because a mismatch surfaces as ClassCastException only when the lambda is invoked.
 */
package app.cast;

import app.di.n0_2;

public final class MultiArgLambda implements xe.n_2 {
    public final int caseIndex;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * Declared as ie.e, yet each branch casts fifth and sixth to its own callback type, so the
     * stored objects must implement that type as well.
     */
    public final ie.e fifth;
    public final ie.e sixth;

    public MultiArgLambda(Object obj, Object obj2, Object obj3, Object obj4, ie.e function, ie.e function2, int i, int i2) {
        this.caseIndex = i2;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.fifth = function;
        this.sixth = function2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                CastViewModel castViewModel = (CastViewModel) this.first;
                vm.d_2 media = (vm.d_2) this.second;
                xe.a_2 onSettingsInfoClick = (xe.a_2) this.third;
                xe.a_2 onResolutionClick = (xe.a_2) this.fourth;
                xe.a_2 onCaptionsClick = (xe.a_2) this.fifth;
                xe.a_2 onStartOverClick = (xe.a_2) this.sixth;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                CastComposables.CastControls(castViewModel, media, onSettingsInfoClick, onResolutionClick, onCaptionsClick, onStartOverClick, composer, z0.q_2.J(1));
                return kotlin.Unit.INSTANCE;
            case 1:
                ia.a_2 modifier = (ia.a_2) this.first;
                String label = (String) this.second;
                String value = (String) this.third;
                String adjustedValue = (String) this.fourth;
                xe.k_2 onValueDecrement = (xe.k_2) this.fifth;
                xe.k_2 onValueIncrement = (xe.k_2) this.sixth;
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                // This branch passes 1572865 through z0.q_2.J, while the other two branches pass
                // 1.
                nn.a_2.a(modifier, label, value, adjustedValue, onValueDecrement, onValueIncrement, composer2, z0.q_2.J(1572865));
                return kotlin.Unit.INSTANCE;
            default:
                String title = (String) this.first;
                sk.a_2 vm2 = (sk.a_2) this.second;
                n0_2 modifier2 = (n0_2) this.third;
                dc.u_2 onSettingsInfoClick2 = (dc.u_2) this.fourth;
                xe.r_2 onFilesClick = (xe.r_2) this.fifth;
                xe.r_2 onBackupClick = (xe.r_2) this.sixth;
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                yc.s_2.a(title, vm2, modifier2, onSettingsInfoClick2, onFilesClick, onBackupClick, composer3, z0.q_2.J(1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
