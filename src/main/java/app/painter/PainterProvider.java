/*
 * Supplies a Compose Painter on request. Implementations may return null, as EmptyPainter does.
 */
package app.painter;

import androidx.compose.ui.graphics.painter.Painter;

public interface PainterProvider {
    Painter getPainter();
}
