/*
 * Two list operations over the owner's item provider, fetched anew on each call. Kind 0 finds a
 * key's index. Any other kind checks an index and launches a scroll coroutine.
 */
package app.compose;

import xe.k_2;

public final class IndexOfLambda implements k_2 {
    public final int kind;
    public final LazyListNode owner;

    public IndexOfLambda(LazyListNode lazyListNode, int i) {
        this.kind = i;
        this.owner = lazyListNode;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                LazyItemProvider lazyItemProvider = (LazyItemProvider) this.owner.itemProvider.invoke();
                int itemCount = lazyItemProvider.getItemCount();
                int i = 0;
                // Linear search with equals: the first match wins for duplicate keys, and an
                // absent key or an empty list gives -1. Example: keys [a, b, a] and key a gives 0.
                while (true) {
                    if (i >= itemCount) {
                        i = -1;
                        break;
                    } else if (lazyItemProvider.getKey(i).equals(obj)) {
                        break;
                    } else {
                        i++;
                    }
                }
                return Integer.valueOf(i);
            default:
                int intValue = ((Integer) obj).intValue();
                LazyItemProvider lazyItemProvider2 = (LazyItemProvider) this.owner.itemProvider.invoke();
                // Example: index 5 with 3 items reports "Can't scroll to index 5, it is out of
                // bounds [0, 3)" through y.a_2.a.
                if (intValue < 0 || intValue >= lazyItemProvider2.getItemCount()) {
                    y.a_2.a(("Can't scroll to index " + intValue + ", it is out of bounds [0, " + lazyItemProvider2.getItemCount() + ')').toString());
                }
                // Launched in the owner's y0 scope; TRUE is returned at once, before any scrolling
                // happens.
                ei.f0_2.B(this.owner.y0(), null, null, new CoroutineBody(this.owner, intValue, null, 0), 3);
                return Boolean.TRUE;
        }
    }
}
