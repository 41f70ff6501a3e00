/*
 * Holds sixteen integer layout measurements as an immutable value object, with equality, hashing
 * and text built field by field. Two instances compare equal only when all sixteen fields match.
 * hashCode folds the same fields in the same order, so equal instances always share a hash.
 * Instances are handed to the UI callbacks in this package along with the view model.
 */
package app.device2;

public final class DpadHeights {
    public static final int BASE_SIZE = 1007;

    public final int top;
    public final int topCircleButton;
    public final int volumeHeight;
    public final int volumeControlWidth;
    public final int rectButton;
    public final int rectButtonRound;
    public final int modeAreaHeight;
    public final int spacer;
    public final int icon32;
    public final int icon28;
    public final int icon24;
    public final int font18;
    public final int mid;
    public final int bottom;
    public final int outsidePadding;
    public final int paddingWidth;

    /**
     * Arguments are taken in the same order as the fields, so swapping two of the sixteen ints
     * compiles without error; the parameter names are the only guide to which value goes where.
     */
    public DpadHeights(int top, int topCircleButton, int volumeHeight, int volumeControlWidth, int rectButton, int rectButtonRound, int modeAreaHeight, int spacer, int icon32, int icon28, int icon24, int font18, int mid, int bottom, int outsidePadding, int paddingWidth) {
        this.top = top;
        this.topCircleButton = topCircleButton;
        this.volumeHeight = volumeHeight;
        this.volumeControlWidth = volumeControlWidth;
        this.rectButton = rectButton;
        this.rectButtonRound = rectButtonRound;
        this.modeAreaHeight = modeAreaHeight;
        this.spacer = spacer;
        this.icon32 = icon32;
        this.icon28 = icon28;
        this.icon24 = icon24;
        this.font18 = font18;
        this.mid = mid;
        this.bottom = bottom;
        this.outsidePadding = outsidePadding;
        this.paddingWidth = paddingWidth;
    }

    @Override
    public boolean equals(Object other) {
        // The identity check settles comparison with itself at once. Any other type, including
        // null, fails the instanceof test and returns false before any field is read.
        if (this == other) return true;
        if (!(other instanceof DpadHeights)) return false;
        DpadHeights that = (DpadHeights) other;
        if (this.top != that.top) return false;
        if (this.topCircleButton != that.topCircleButton) return false;
        if (this.volumeHeight != that.volumeHeight) return false;
        if (this.volumeControlWidth != that.volumeControlWidth) return false;
        if (this.rectButton != that.rectButton) return false;
        if (this.rectButtonRound != that.rectButtonRound) return false;
        if (this.modeAreaHeight != that.modeAreaHeight) return false;
        if (this.spacer != that.spacer) return false;
        if (this.icon32 != that.icon32) return false;
        if (this.icon28 != that.icon28) return false;
        if (this.icon24 != that.icon24) return false;
        if (this.font18 != that.font18) return false;
        if (this.mid != that.mid) return false;
        if (this.bottom != that.bottom) return false;
        if (this.outsidePadding != that.outsidePadding) return false;
        return this.paddingWidth == that.paddingWidth;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 31 and adds the next field, wrapping on int overflow. For
        // example, top=1 and topCircleButton=2 give 33 after two steps, and the other fourteen
        // fields continue from there. Changing any field value or the order of these lines changes
        // the hash.
        int result = Integer.hashCode(this.top);
        result = 31 * result + Integer.hashCode(this.topCircleButton);
        result = 31 * result + Integer.hashCode(this.volumeHeight);
        result = 31 * result + Integer.hashCode(this.volumeControlWidth);
        result = 31 * result + Integer.hashCode(this.rectButton);
        result = 31 * result + Integer.hashCode(this.rectButtonRound);
        result = 31 * result + Integer.hashCode(this.modeAreaHeight);
        result = 31 * result + Integer.hashCode(this.spacer);
        result = 31 * result + Integer.hashCode(this.icon32);
        result = 31 * result + Integer.hashCode(this.icon28);
        result = 31 * result + Integer.hashCode(this.icon24);
        result = 31 * result + Integer.hashCode(this.font18);
        result = 31 * result + Integer.hashCode(this.mid);
        result = 31 * result + Integer.hashCode(this.bottom);
        result = 31 * result + Integer.hashCode(this.outsidePadding);
        result = 31 * result + Integer.hashCode(this.paddingWidth);
        return result;
    }

    @Override
    public String toString() {
        // Prints each field as name=value in declaration order inside DpadHeights(...), so two
        // instances print alike exactly when equals holds.
        return "DpadHeights(top=" + this.top + ", topCircleButton=" + this.topCircleButton + ", volumeHeight=" + this.volumeHeight + ", volumeControlWidth=" + this.volumeControlWidth + ", rectButton=" + this.rectButton + ", rectButtonRound=" + this.rectButtonRound + ", modeAreaHeight=" + this.modeAreaHeight + ", spacer=" + this.spacer + ", icon32=" + this.icon32 + ", icon28=" + this.icon28 + ", icon24=" + this.icon24 + ", font18=" + this.font18 + ", mid=" + this.mid + ", bottom=" + this.bottom + ", outsidePadding=" + this.outsidePadding + ", paddingWidth=" + this.paddingWidth + ")";
    }
}
