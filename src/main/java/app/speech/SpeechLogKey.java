/*
 * Eleven shared Function0 constants, one per step of registering a receiver, sending an ordered
 * broadcast, cancelling and unregistering during the supported speech locale lookup. Invoke maps
 * each constant's kind to a fixed log message.
 */
package app.speech;

import kotlin.jvm.functions.Function0;

/** SpeechLocales logging. */
public final class SpeechLogKey implements Function0 {

    /**
     * Kinds run 0 to 10 in declaration order and must line up with the switch cases in invoke;
     * reordering either side mislabels log lines.
     */
    public static final SpeechLogKey RECEIVER_REGISTERING = new SpeechLogKey(0);
    public static final SpeechLogKey RECEIVER_REGISTERED = new SpeechLogKey(1);
    public static final SpeechLogKey RECEIVER_REGISTER_FAILED = new SpeechLogKey(2);
    public static final SpeechLogKey BROADCAST_SENT = new SpeechLogKey(3);
    public static final SpeechLogKey BROADCAST_SEND_FAILED = new SpeechLogKey(4);
    public static final SpeechLogKey COROUTINE_CANCELLED = new SpeechLogKey(5);
    public static final SpeechLogKey UNREGISTER_CANCEL_FAILED = new SpeechLogKey(6);
    /**
     * UNREGISTER_FAILED and UNREGISTER_FAILED_DEFAULT print identical text, so log output alone
     * cannot tell them apart.
     */
    public static final SpeechLogKey UNREGISTER_FAILED = new SpeechLogKey(7);
    public static final SpeechLogKey ALREADY_RESUMED = new SpeechLogKey(8);
    public static final SpeechLogKey FALLBACK_EMPTY_LIST = new SpeechLogKey(9);
    public static final SpeechLogKey UNREGISTER_FAILED_DEFAULT = new SpeechLogKey(10);

    public final int kind;

    /**
     * The constructor is public, so kinds outside 0 to 10 can exist; they fall to the default
     * message.
     */
    public SpeechLogKey(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                return "getSupportedSpeechLocales: Registering BroadcastReceiver";
            case 1:
                return "getSupportedSpeechLocales: BroadcastReceiver registered successfully";
            case 2:
                return "getSupportedSpeechLocales: Error registering BroadcastReceiver";
            case 3:
                return "getSupportedSpeechLocales: Ordered broadcast sent";
            case 4:
                return "getSupportedSpeechLocales: Error sending ordered broadcast";
            case 5:
                return "getSupportedSpeechLocales: Coroutine cancelled";
            case 6:
                return "getSupportedSpeechLocales: Error unregistering receiver on cancellation";
            case 7:
                return "getSupportedSpeechLocales: Error unregistering receiver";
            case 8:
                return "getSupportedSpeechLocales: Already resumed, ignoring duplicate call";
            case 9:
                return "getSupportedSpeechLocales: Using fallback locales since system returned empty list";
            default:
                // Kind 10 has no case of its own and reaches this default, sharing kind 7's text.
                return "getSupportedSpeechLocales: Error unregistering receiver";
        }
    }
}
