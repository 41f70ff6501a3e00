/*
 * Deferred log text about the ASR voice config, computed only when invoked.
 */
package app.speech;

import app.asr.model.VoiceConfig;

import functions.Function0;

/** Log messages about the ASR voice config. */
public final class AsrConfigLogMessage implements Function0 {

    public final int kind;
    public final VoiceConfig config;

    public AsrConfigLogMessage(VoiceConfig config, int kind) {
        this.kind = kind;
        this.config = config;
    }

    @Override
    public Object invoke() {
        // Kind 0 gives the engine-choice message and every other kind gives the final-value
        // message; both append the config's toString.
        switch (this.kind) {
            case 0:
                return "createAsrManager use microsoft engine with config: " + this.config;
            default:
                return "getVoiceConfig use final value: " + this.config;
        }
    }
}
