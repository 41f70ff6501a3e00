package app.cast;

import z0.z0_2;

/**
 * Builds a log message with the pager's current index. Case 0 reports an automatic switch, 1 a
 * swipe forward, and any other value a swipe back.
 */
public final class BannerIndexMessage implements xe.a_2 {
    public final int caseIndex;
    public final z0_2 pager;

    public BannerIndexMessage(z0_2 pagerState, int i) {
        this.caseIndex = i;
        this.pager = pagerState;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                return r0.l_2.h(pager.h(), "Banner auto-switched to index ");
            case 1:
                return r0.l_2.h(pager.h(), "Banner swipe: next → index ");
            default:
                return r0.l_2.h(pager.h(), "Banner swipe: prev → index ");
        }
    }
}
