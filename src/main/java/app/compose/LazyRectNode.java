/*
 * Modifier node that links itself into shared LazyRectArgs and, while attached, registers a rect
 * collector for its layout node's id. C0 records the node in args and registers only when args has
 * a registrar. D0 unlinks the node and releases the collector that registerRect stored.
 */
package app.compose;

import o.v_2;

public final class LazyRectNode extends n1.q_2 {
    public w2.d_2 rectCollector;
    public final LazyRectArgs args;

    public LazyRectNode(LazyRectArgs lazyRectArgs) {
        this.args = lazyRectArgs;
    }

    @Override
    public final void C0() {
        LazyRectArgs lazyRectArgs = this.args;
        lazyRectArgs.node = this;
        if (lazyRectArgs.registrar != null) {
            registerRect();
        }
    }

    @Override
    public final void D0() {
        LazyRectArgs lazyRectArgs = this.args;
        // Clears args.node only if it still points here, so a newer node that took over the args
        // is not unlinked.
        if (lazyRectArgs.node == this) {
            lazyRectArgs.node = null;
        }
        w2.d_2 rectCollector2 = this.rectCollector;
        if (rectCollector2 != null) {
            rectCollector2.b();
        }
        this.rectCollector = null;
    }

    public final void registerRect() {
        an.c0_2 callback = new an.c0_2(2, this, this.args);
        n2.g0_2 layoutNode = n2.k_2.t(this);
        int id = layoutNode.o;
        w2.b_2 rectManager = ((o2.w_2) n2.j0_2.a(layoutNode)).getRectManager();
        w2.e rectStorage = rectManager.b;
        rectStorage.getClass();
        v_2 collectorMap = rectStorage.a;
        w2.d_2 rectCollector2 = new w2.d_2(rectStorage, id, this, callback);
        // Example: the first collector for an id becomes the stored head; a later one for the same
        // id differs from the head and is linked after the chain's tail.
        Object obj = collectorMap.b(id);
        if (obj == null) {
            collectorMap.i(id, rectCollector2);
            obj = rectCollector2;
        }
        // Append the new collector to the end of the chain already stored for this id.
        w2.d_2 rectCollector3 = (w2.d_2) obj;
        if (rectCollector3 != rectCollector2) {
            while (true) {
                w2.d_2 rectCollector4 = rectCollector3.d;
                if (rectCollector4 == null) {
                    break;
                }
                rectCollector3 = rectCollector4;
            }
            rectCollector3.d = rectCollector2;
        }
        // If the layout node of n has u set, the id is also marked true in rectManager.a; d is set
        // and i() is called on every registration.
        if (n2.k_2.t(this.n).u) {
            rectManager.a.n(id, true);
        }
        rectManager.d = true;
        rectManager.i();
        this.rectCollector = rectCollector2;
    }
}
