/*
 * Single dispose implementation that picks its cleanup by kind, with target and extra holding the
 * objects it needs. Kind 0 releases whichever half of a back-handling pair is set on a
 * BackNavController. Other kinds remove an entry, subscriber, binding or key from a registry,
 * unregister component callbacks, cancel a pending interaction, or detach view state once a
 * counter reaches zero. Nothing is cast in the constructor, so mismatched argument types only fail
 * with ClassCastException when dispose runs.
 */
package app.backnav;

import android.content.Context;
import android.view.View;

import app.compose.SaveableHolder;

import app.compat.c0_2;
import app.compat.h0_2;

import app.compose2.k_2;

import app.network2.y1_2;

import java.lang.reflect.Field;
import java.util.List;

import app.adapter.m0_2;
import app.adapter.n0_2;

import app.focus2.p_2;

import app.routing.d0_2;
import app.routing.f0_2;
import app.routing.k1_2;
import app.routing.l1_2;
import app.routing.o1_2;
import app.routing.r1_2;

import x.l_2;
import x.m_2;
import x.n_2;

import z.v1_2;

import z0.e0_2;
import z0.q2;
import z0.t0;

public final class DisposableAction implements e0_2 {
    public final int kind;
    public final Object target;
    public final Object extra;

    public DisposableAction(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.extra = obj2;
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0:
                // Field a takes priority over b; a pair with both null is rejected with
                // IllegalStateException.
                d.b_2 backHandlerPair = (d.b_2) this.target;
                BackNavController backNavController = (BackNavController) this.extra;
                if (backHandlerPair.a != null) {
                    backNavController.backState.e();
                    return;
                } else if (backHandlerPair.b != null) {
                    backNavController.backHandler.d();
                    return;
                } else {
                    throw new IllegalStateException("Unreachable");
                }
            // Drops extra from the entries that SaveableHolder.d walks before saving.
            case 1:
                ((SaveableHolder) this.target).entries.j(this.extra);
                return;
            case 2:
                ((d5.i) this.target).u.j.f((k_2) this.extra);
                return;
            case 3:
                // Reads the list held by the state at dispose time and passes each entry to
                // extra.b().c in list order; an empty list does nothing.
                for (d5.i entry : (List<d5.i>) ((q2) this.target).getValue()) {
                    ((e5.i) this.extra).b().c(entry);
                }
                return;
            // Acts only when the state holds an interaction: it sends an m_2 wrapping it to the
            // source if one exists, then clears the state to null. A null source still gets the
            // state cleared.
            case 4:
                t0 stateHolder = (t0) this.target;
                n_2 interaction = (n_2) stateHolder.getValue();
                if (interaction != null) {
                    m_2 cancellation = new m_2(interaction);
                    l_2 source = (l_2) this.extra;
                    if (source != null) {
                        source.c(cancellation);
                    }
                    stateHolder.setValue(null);
                    return;
                }
                return;
            case 5:
                ((y1_2) this.target).c.remove((xe.k_2) this.extra);
                return;
            case 6:
                ((oa.e) this.target).a((p_2) this.extra);
                return;
            // Mirror of kind 6: here target is the list and each element goes to extra.a.
            case 7:
                for (p_2 item : (List<p_2>) this.target) {
                    ((oa.e) this.extra).a(item);
                }
                return;
            case 8:
                // Kinds 8 and 9 unregister through the application context rather than the context
                // passed in.
                Context context = (Context) this.target;
                m0_2 componentCallbacks = (m0_2) this.extra;
                context.getApplicationContext().unregisterComponentCallbacks(componentCallbacks);
                return;
            case 9:
                n0_2 componentObserver = (n0_2) this.extra;
                ((Context) this.target).getApplicationContext().unregisterComponentCallbacks(componentObserver);
                return;
            case 10:
                f0_2 subscriberRegistry = (f0_2) this.target;
                d0_2 subscriber = (d0_2) this.extra;
                subscriberRegistry.a.j(subscriber);
                return;
            case 11:
                r1_2 bindingRegistry = (r1_2) this.target;
                r1_2 binding = (r1_2) this.extra;
                bindingRegistry.j.remove(binding);
                return;
            case 12:
                r1_2 bindingRegistry2 = (r1_2) this.target;
                l1_2 bindingRef = (l1_2) this.extra;
                // getClass throws NullPointerException if the registry is null; a binding with no
                // current state removes nothing.
                bindingRegistry2.getClass();
                k1_2 bindingState = (k1_2) bindingRef.b.getValue();
                if (bindingState != null) {
                    o1_2 key = bindingState.n;
                    bindingRegistry2.i.remove(key);
                    return;
                }
                return;
            case 13:
                r1_2 bindingRegistry3 = (r1_2) this.target;
                o1_2 bindingKey = (o1_2) this.extra;
                bindingRegistry3.i.remove(bindingKey);
                return;
            // Covers kind 14 and any other kind. The counter t is decremented, and only when it
            // reaches zero are the view's two associations cleared and listener u removed.
            // Example: t = 2 needs two disposes before cleanup runs.
            default:
                v1_2 viewAttachHolder = (v1_2) this.target;
                View view = (View) this.extra;
                if (--viewAttachHolder.t == 0) {
                    Field field = h0_2.a;
                    c0_2.c(view, null);
                    h0_2.f(view, null);
                    view.removeOnAttachStateChangeListener(viewAttachHolder.u);
                    return;
                }
                return;
        }
    }
}
