/*
 * Maps each offered value to an l6 result through the checker and pushes that result to the
 * channel with trySend, whose outcome is dropped.
 */
package app.flows;

import gi.e0_2;
import gi.f0_2;
import gi.u_2;

public final class ValueSender {
    public final ValueChecker checker;

    public final f0_2 channel;

    public ValueSender(ValueChecker checker, f0_2 channel) {
        this.checker = checker;
        this.channel = channel;
    }

    public final void offer(Object newValue) {
        ValueChecker checker = this.checker;
        // A match yields an l6.b_2 that carries checker.detail(); any other value yields the
        // shared l6.a_2.a.
        l6.c_2 result = checker.matches(newValue) ? new l6.b_2(checker.detail()) : l6.a_2.a;
        u_2 sendChannel = (e0_2) this.channel;
        sendChannel.trySend_JP2dKIU(result);
    }
}
