package na

import app.theme.ColorPalette

/**
 * The colours that the theme's base schemes start from: the light scheme's background, text and error colours.
 */
class ConnectionStatus private constructor() {
    companion object {
        @JvmField
        val background: Long = ColorPalette.outlineColor

        @JvmField
        val onBackground: Long = ColorPalette.errorColor

        @JvmField
        val error: Long = ColorPalette.surfaceColor
    }
}
