/*
 * A Function0 whose result depends on mode: 0 wraps the flag in a state from StateFactory.of,
 * which SettingsScreen uses for the dark flag, and any other mode returns a log message containing
 * the flag.
 */
package app.theme;

import kotlin.jvm.functions.Function0;

import z0.StateFactory;

public final class SupportedLocalesLoader implements Function0 {
    public final int mode;
    public final boolean speechAvailable;

    public SupportedLocalesLoader(boolean speechAvailable, int mode) {
        this.mode = mode;
        this.speechAvailable = speechAvailable;
    }

    @Override // xe.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return StateFactory.of(this.speechAvailable);
            default:
                return "getSupportedSpeechLocales: Speech recognition available: " + this.speechAvailable;
        }
    }
}
