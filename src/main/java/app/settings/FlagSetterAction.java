/*
 * Acts as a no-argument Kotlin function that sets the flag on a ReadableBuilder according to the
 * kind code fixed at construction. Only kind 3 sets the flag to true; every other kind, including
 * unknown values, sets it to false.
 */
package app.settings;

import app.dispatch2.DeferredAction;
import app.locale.LocaleChangeReceiver;
import app.state.ReadableBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FlagSetterAction implements Function0 {
    public final ReadableBuilder flagHolder;
    public final int kind;

    public FlagSetterAction(ReadableBuilder flagHolder, int ft) {
        kind = ft;
        this.flagHolder = flagHolder;
    }

    @Override
    public final Object invoke() {
    DeferredAction localeChangeCallback;
        switch (kind) {
            case 5:
                flagHolder.setFlag(false);
                break;
            case 4:
                flagHolder.setFlag(false);
                break;
            case 3:
                flagHolder.setFlag(true);
                break;
            case 2:
                flagHolder.setFlag(false);
                break;
            // Kind 1 first fires the static locale-change callback, skipping it when it is null,
            // and clears the flag only after that callback returns.
            case 1:
                localeChangeCallback = LocaleChangeReceiver.localeChangeCallback;
                if (localeChangeCallback != null) {
                    localeChangeCallback.invoke();
                }
                flagHolder.setFlag(false);
                break;
            default:
                flagHolder.setFlag(false);
        }
        return Unit.INSTANCE;
    }
}
