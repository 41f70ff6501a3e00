@file:Suppress("UNCHECKED_CAST")

package w0

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material3.CardColors
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import app.di.TextStyle
import app.ui.AppNavigation

/*
 * The Material 3 theme as the lowered theme (app/theme) builds it, under the names that R8 gave the pieces.
 */

/** A colour scheme; [horizontal] and [vertical] are its surface and text colours, which cards pair. */
class ThemeValues(@JvmField val colorScheme: ColorScheme) {
    @JvmField val horizontal: Long = colorScheme.surface.value.toLong()
    @JvmField val vertical: Long = colorScheme.onSurface.value.toLong()
}

/** Card colours: container and content, then the disabled ones. */
class PaddingValues(container: Long, content: Long, disabledContainer: Long, disabledContent: Long) {
    val colors = CardColors(Color(container.toULong()), Color(content.toULong()), Color(disabledContainer.toULong()), Color(disabledContent.toULong()))
}

/** The theme's shapes, from the extra-small to the extra-large corner. */
class Spacings(extraSmall: CornerBasedShape, small: CornerBasedShape, medium: CornerBasedShape, large: CornerBasedShape, extraLarge: CornerBasedShape) {
    val shapes = Shapes(extraSmall, small, medium, large, extraLarge)
}

/**
 * The colour schemes built as `darkColorScheme`/`lightColorScheme` with defaults: the non-zero colours fill, in
 * order, the slots whose bits are clear in the mask (slot order as the functions declare their parameters).
 */
object ValueEncoder {
    @JvmField
    val localThemeValues = staticCompositionLocalOf { ThemeValues(lightColorScheme()) }

    private fun build(base: ColorScheme, colors: LongArray, mask: Int): ThemeValues {
        val given = colors.filter { it != 0L }.map { Color(it.toULong()) }.iterator()
        var scheme = base
        for (slot in 0 until 32) {
            if (mask and (1 shl slot) != 0 || !given.hasNext()) continue
            val color = given.next()
            scheme = when (slot) {
                0 -> scheme.copy(primary = color)
                1 -> scheme.copy(onPrimary = color)
                2 -> scheme.copy(primaryContainer = color)
                5 -> scheme.copy(secondary = color)
                6 -> scheme.copy(onSecondary = color)
                9 -> scheme.copy(tertiary = color)
                10 -> scheme.copy(onTertiary = color)
                13 -> scheme.copy(background = color)
                14 -> scheme.copy(onBackground = color)
                15 -> scheme.copy(surface = color)
                16 -> scheme.copy(onSurface = color)
                17 -> scheme.copy(surfaceVariant = color)
                22 -> scheme.copy(error = color)
                30 -> scheme.copy(surfaceContainer = color)
                else -> throw IllegalArgumentException("no colour slot $slot")
            }
        }
        return ThemeValues(scheme)
    }

    @JvmStatic
    fun darkColors(
        c0: Long, c1: Long, c2: Long, c3: Long, c4: Long, c5: Long, c6: Long, c7: Long, c8: Long, c9: Long, c10: Long,
        c11: Long, c12: Long, mask: Int,
    ) = build(darkColorScheme(), longArrayOf(c0, c1, c2, c3, c4, c5, c6, c7, c8, c9, c10, c11, c12), mask)

    @JvmStatic
    fun lightColors(
        c0: Long, c1: Long, c2: Long, c3: Long, c4: Long, c5: Long, c6: Long, c7: Long, c8: Long, c9: Long, c10: Long,
        c11: Long, c12: Long, c13: Long, mask: Int,
    ) = build(lightColorScheme(), longArrayOf(c0, c1, c2, c3, c4, c5, c6, c7, c8, c9, c10, c11, c12, c13), mask)
}

/**
 * The typography: the given styles fill, in order, the Typography slots (displayLarge ... labelSmall) whose bits
 * are clear in [mask]; the others keep Material's defaults.
 */
class TypographyHolder(
    s0: TextStyle?, s1: TextStyle?, s2: TextStyle?, s3: TextStyle?, s4: TextStyle?, s5: TextStyle?, s6: TextStyle?,
    s7: TextStyle?, s8: TextStyle?, s9: TextStyle?, s10: TextStyle?, mask: Int,
) {
    val typography: Typography = run {
        val given = listOfNotNull(s0, s1, s2, s3, s4, s5, s6, s7, s8, s9, s10).map { it.style }.iterator()
        var typography = Typography()
        for (slot in 0 until 15) {
            if (mask and (1 shl slot) != 0 || !given.hasNext()) continue
            val style = given.next()
            typography = when (slot) {
                0 -> typography.copy(displayLarge = style)
                1 -> typography.copy(displayMedium = style)
                2 -> typography.copy(displaySmall = style)
                3 -> typography.copy(headlineLarge = style)
                4 -> typography.copy(headlineMedium = style)
                5 -> typography.copy(headlineSmall = style)
                6 -> typography.copy(titleLarge = style)
                7 -> typography.copy(titleMedium = style)
                8 -> typography.copy(titleSmall = style)
                9 -> typography.copy(bodyLarge = style)
                10 -> typography.copy(bodyMedium = style)
                11 -> typography.copy(bodySmall = style)
                12 -> typography.copy(labelLarge = style)
                13 -> typography.copy(labelMedium = style)
                else -> typography.copy(labelSmall = style)
            }
        }
        typography
    }
}

/** Material's theme over the app's navigation, with the theme's colours as [ValueEncoder.localThemeValues]. */
object MaterialTheme {
    @JvmStatic
    fun content(colors: ThemeValues, shapes: Spacings, typography: TypographyHolder, composer: Composer, changed: Int) {
        (@Composable {
            CompositionLocalProvider(ValueEncoder.localThemeValues provides colors) {
                androidx.compose.material3.MaterialTheme(colors.colorScheme, shapes.shapes, typography.typography) { AppNavigation() }
            }
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
