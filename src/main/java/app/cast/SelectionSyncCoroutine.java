/*
 * Coroutine body that reads the current Set from the captured state and passes it to the object
 * returned by gd.d_2.a(), with false for caseIndex 0 and true otherwise. create copies the state
 * and caseIndex into a fresh instance bound to the new continuation, and invoke runs that copy's
 * invokeSuspend straight away.
 */
package app.cast;

import java.util.Collection;
import java.util.Set;

import z0.q2;
import z0.t0;

public final class SelectionSyncCoroutine extends oe.i implements xe.n_2 {
    public final int caseIndex;
    public final t0 selectionFlow;

    public SelectionSyncCoroutine(t0 selectionState, me.c_2 continuation, int i) {
        super(2, continuation);
        this.caseIndex = i;
        this.selectionFlow = selectionState;
    }

    @Override
    public final me.c_2 create(Object obj, me.c_2 continuation) {
        switch (this.caseIndex) {
            case 0:
                return new SelectionSyncCoroutine(this.selectionFlow, continuation, 0);
            default:
                return new SelectionSyncCoroutine(this.selectionFlow, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.caseIndex;
        ei.c0_2 coroutineScope = (ei.c0_2) obj;
        me.c_2 continuation = (me.c_2) obj2;
        switch (i) {
            case 0:
                SelectionSyncCoroutine coroutine = (SelectionSyncCoroutine) create(coroutineScope, continuation);
                ie.b0_2 unit = kotlin.Unit.INSTANCE;
                // invokeSuspend has no suspension point and returns Unit in both branches, so
                // returning Unit here without checking its result matches what the body produced.
                coroutine.invokeSuspend(unit);
                return unit;
            default:
                SelectionSyncCoroutine coroutine2 = (SelectionSyncCoroutine) create(coroutineScope, continuation);
                ie.b0_2 unit2 = kotlin.Unit.INSTANCE;
                coroutine2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.caseIndex;
        ie.b0_2 unit = kotlin.Unit.INSTANCE;
        q2 selection = this.selectionFlow;
        ne.a_2 suspended = ne.a_2.COROUTINE_SUSPENDED;
        switch (i) {
            case 0:
                tl.c_2.T(obj);
                gd.d_2 configurator = gd.d_2.a;
                // The value is read once at this moment, so later changes to the state are not
                // passed on; a value that is not a Set throws ClassCastException.
                gd.d_2.a().a((Collection) (Set) selection.getValue(), false);
                return unit;
            default:
                tl.c_2.T(obj);
                gd.d_2 configurator2 = gd.d_2.a;
                gd.d_2.a().a((Collection) (Set) selection.getValue(), true);
                return unit;
        }
    }
}
