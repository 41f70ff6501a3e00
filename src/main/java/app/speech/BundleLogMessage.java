/*
 * Deferred log text describing a received Bundle, built only when invoke runs.
 */
package app.speech;

import android.os.Bundle;

import functions.Function0;

public final class BundleLogMessage implements Function0 {

    public final int kind;
    public final Bundle bundle;

    public BundleLogMessage(int kind, Bundle bundle) {
        this.kind = kind;
        this.bundle = bundle;
    }

    @Override
    public Object invoke() {
        // Kind 0 reports the bundle's keys, and any other kind reports the missing-language-tags
        // case; a null bundle prints as null instead of failing.
        switch (this.kind) {
            case 0:
                return "getSupportedSpeechLocales: Bundle received: " + (bundle != null ? bundle.keySet() : null);
            default:
                return "getSupportedSpeechLocales: No language tags found in bundle. Bundle keys: " + (bundle != null ? bundle.keySet() : null);
        }
    }
}
