/*
 * A singleton PainterProvider that supplies no painter, since getPainter returns null. All
 * EmptyPainter instances compare equal, share one fixed hash code, and print as Empty.
 */
package app.painter;

import androidx.compose.ui.graphics.painter.Painter;

public final class EmptyPainter implements PainterProvider {
    public static final EmptyPainter INSTANCE = new EmptyPainter();

    @Override
    public final Painter getPainter() {
        return null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EmptyPainter)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1625786264;
    }

    @Override
    public final String toString() {
        return "Empty";
    }
}
