/*
 * Exposes one shared IdValue, built with 6, as a constant.
 */
package app.meta.resolve;

public final class ClassIdHolder {
    public static final IdValue ID = new IdValue(6);
}
