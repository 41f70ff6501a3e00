/*
 * Function0 that, each time it is invoked, reads the pager's current integer value and hands it
 * with a fixed prefix to r0.l_2.h. caseIndex 0 selects the auto-switch prefix, 1 the next-swipe
 * prefix, and any other value the previous-swipe prefix.
 */
package app.cast;

import androidx.compose.runtime.MutableIntState;

public final class BannerIndexMessage implements kotlin.jvm.functions.Function0 {
    public final int caseIndex;
    public final MutableIntState pager;

    public BannerIndexMessage(MutableIntState pagerState, int i) {
        this.caseIndex = i;
        this.pager = pagerState;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                return r0.l_2.h(pager.getIntValue(), "Banner auto-switched to index ");
            case 1:
                return r0.l_2.h(pager.getIntValue(), "Banner swipe: next → index ");
            default:
                return r0.l_2.h(pager.getIntValue(), "Banner swipe: prev → index ");
        }
    }
}
