/*
 * Builds log message text lazily. The integer and a kind are stored at construction, and the
 * string is assembled only when invoke runs. The kind picks one of five templates, and any kind
 * other than 0 to 3 falls to the last one.
 */
package app.device2;

import app.config2.AppConfigurator;
import kotlin.jvm.functions.Function0;

public final class MessageSupplier implements Function0 {
    public final int kind;
    public final int value;

    /**
     * The first argument is the number inserted into the message and the second is the kind; kind
     * 0 also reads AppConfigurator.config at invoke time, not at construction.
     */
    public MessageSupplier(int focusChange, int kind) {
        this.kind = kind;
        this.value = focusChange;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return "visible height: " + value + ", whole height: " + AppConfigurator.config;
            case 1:
                return "OnAudioFocusChangeListener focusChange: " + value;
            case 2:
                return "AudioRecord.read() returned error code: " + value;
            case 3:
                return "noise floor calibration: no PCM captured after " + value + " attempts";
            default:
                return "noise floor calibration: AudioRecord.read returned " + value;
        }
    }
}
