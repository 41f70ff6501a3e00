/*
 * Holds the shared spacing scale of 4, 8, 16, 24 and 32 dp; createPaddings builds PaddingValues
 * from the current ThemeValues read through the composer.
 */
package app.theme;

import g0.DpFactory;

import w0.PaddingValues;
import w0.Spacings;
import w0.ThemeValues;
import w0.ValueEncoder;

import androidx.compose.runtime.Composer;

public abstract class SpacingTokens {
    public static final Spacings spacing = new Spacings(DpFactory.dp(4), DpFactory.dp(8), DpFactory.dp(16), DpFactory.dp(24), DpFactory.dp(32));

    public static final PaddingValues createPaddings(Composer composer) {
        // Reads localThemeValues four times and passes horizontal, vertical, horizontal, vertical
        // in that order.
        return new PaddingValues(((ThemeValues) composer.consume(ValueEncoder.localThemeValues)).horizontal, ((ThemeValues) composer.consume(ValueEncoder.localThemeValues)).vertical, ((ThemeValues) composer.consume(ValueEncoder.localThemeValues)).horizontal, ((ThemeValues) composer.consume(ValueEncoder.localThemeValues)).vertical);
    }
}
