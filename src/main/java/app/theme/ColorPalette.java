/*
 * Defines the app's packed color constants, each made once at class load by passing a fixed number
 * to ColorKt.fromValue; SettingsSection reads them to fill its light and dark color schemes.
 */
package app.theme;

import u1.ColorKt;

public abstract class ColorPalette {
    /**
     * Each constant stores the long returned by fromValue, so the conversion happens once rather
     * than on every read.
     */
    public static final long primaryColor = ColorKt.fromValue(4294309365L);
    public static final long onPrimaryColor = ColorKt.fromValue(4281637083L);
    public static final long secondaryColor = ColorKt.fromValue(4280790624L);
    public static final long surfaceColor = ColorKt.fromValue(4293348412L);
    public static final long outlineColor = ColorKt.fromValue(4294309882L);
    public static final long whiteColor = ColorKt.fromValue(4294967295L);
    /**
     * Fills two argument slots of the light scheme, so a change here affects both.
     */
    public static final long errorColor = ColorKt.fromValue(4281089616L);
    public static final long disabledColor = ColorKt.fromValue(4284329442L);
    public static final long highlightColor = ColorKt.fromValue(4281616734L);
    public static final long borderColor = ColorKt.fromValue(4281257073L);
    /**
     * Built from the same argument as surfaceColor, but changing one constant does not change the
     * other.
     */
    public static final long hintColor = ColorKt.fromValue(4293348412L);
    public static final long shadowColor = ColorKt.fromValue(4279900698L);
    public static final long accentColor = ColorKt.fromValue(4281084972L);
    public static final long backgroundColor = ColorKt.fromValue(4293718257L);

    static {
        ColorKt.fromValue(4294920007L);
        ColorKt.fromValue(4291444041L);
        ColorKt.fromValue(4291178361L);
        ColorKt.fromValue(4294375158L);
        ColorKt.fromValue(4282402377L);
        ColorKt.fromValue(4291087827L);
        ColorKt.fromValue(4294375158L);
        ColorKt.fromValue(4292598748L);
        ColorKt.fromValue(4280754976L);
        ColorKt.fromValue(4294638330L);
        ColorKt.fromValue(4284572001L);
        ColorKt.fromValue(4294944550L);
        ColorKt.fromValue(4281089616L);
        ColorKt.fromValue(4294155282L);
        ColorKt.fromValue(4286549133L);
        ColorKt.fromValue(4294155282L);
        ColorKt.fromValue(4290626503L);
    }
}
