/*
 * Function of a Composer and an Integer that renders CastComposables.ItemList with the captured
 * list, the n1.r_2 value and the xe.k_2 callback, passing the constant 433 through z0.q_2.J as the
 * last argument.
 */
package app.cast;

import java.util.List;

public final class ListSelectionLambda implements xe.n_2 {
    public final int caseIndex;
    public final List items;
    public final n1.r_2 pagerState;
    public final xe.k_2 onItemSelected;

    public ListSelectionLambda(List list, n1.r_2 modifier, xe.k_2 suspendBlockLike, int i, int i2) {
        this.caseIndex = i2;
        this.items = list;
        this.pagerState = modifier;
        this.onItemSelected = suspendBlockLike;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches make the identical call, so caseIndex has no effect on what is rendered.
        switch (this.caseIndex) {
            case 0:
                androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int flags = z0.q_2.J(433);
                CastComposables.ItemList(this.items, this.pagerState, this.onItemSelected, composerImpl, flags);
                return kotlin.Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composerImpl2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int flags2 = z0.q_2.J(433);
                CastComposables.ItemList(this.items, this.pagerState, this.onItemSelected, composerImpl2, flags2);
                return kotlin.Unit.INSTANCE;
        }
    }
}
