package app.focus2;

/**
 * Every hook starts null and may be assigned later, so callers must check before invoking.
 */
public final class Callbacks {
    public xe.a_2 onUp;
    public xe.a_2 onDown;
    public xe.a_2 onStart;
    public xe.a_2 onEnd;
    public xe.a_2 onCancel;
}
