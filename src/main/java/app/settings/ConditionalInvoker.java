/*
 * Acts as a no-argument Kotlin function that, when invoked, runs the stored action if invokeFirst
 * is true and otherwise calls popBackStack on cleanup; only one of the two runs, and Unit.INSTANCE
 * is returned.
 */
package app.settings;

import app.navigation.NavigationHost;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalInvoker implements Function0 {
    public final NavigationHost cleanup;
    public final boolean invokeFirst;
    public final Function0 action;

    public ConditionalInvoker(boolean invokeFirst, Function0 action, NavigationHost cleanup) {
        this.invokeFirst = invokeFirst;
        this.action = action;
        this.cleanup = cleanup;
    }

    @Override
    public final Object invoke() {
        if (!invokeFirst) {
            cleanup.popBackStack();
        }else {
            action.invoke();
        }
        return Unit.INSTANCE;
    }
}
