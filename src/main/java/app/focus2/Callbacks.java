/*
 * Mutable holder for five optional no-argument callbacks, one per navigation outcome; each stays
 * null until assigned.
 */
package app.focus2;

public final class Callbacks {
    public kotlin.jvm.functions.Function0<kotlin.Unit> onUp;
    public kotlin.jvm.functions.Function0<kotlin.Unit> onDown;
    public kotlin.jvm.functions.Function0<kotlin.Unit> onStart;
    public kotlin.jvm.functions.Function0<kotlin.Unit> onEnd;
    public kotlin.jvm.functions.Function0<kotlin.Unit> onCancel;
}
