/*
 * Zero-argument getter over the owner's scroll state, chosen by kind. Kind 0 gives the last item
 * size and kind 1 the last visible value. Any other kind gives the viewport size minus start
 * padding as a float.
 */
package app.compose;

import xe.a_2;

public final class SizeLambda implements a_2 {
    public final int kind;
    public final LazyListNode owner;

    public SizeLambda(LazyListNode lazyListNode, int i) {
        this.kind = i;
        this.owner = lazyListNode;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        LazyListNode lazyListNode = this.owner;
        switch (i) {
            case 0:
                return lazyListNode.scrollState.getLastItemSize();
            case 1:
                return lazyListNode.scrollState.getLastVisible();
            default:
                // Example: viewport 1000 and start padding 40 give 960.0.
                return (float) (lazyListNode.scrollState.getViewportSize() - lazyListNode.scrollState.getStartPadding());
        }
    }
}
