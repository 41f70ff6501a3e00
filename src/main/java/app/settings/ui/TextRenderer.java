/*
 * Draws a rounded, coloured box holding a clickable, padded inner box with optional text, building
 * the layout nodes by hand. renderText computes change flags and skips its body when the composer
 * allows. Otherwise it fills a default colour, emits the two nested layout nodes and the text, and
 * finally registers a TextComposable as its restart block. renderers is a separate static map from
 * component name to component, read by ComponentRegistry.
 */
package app.settings.ui;

import app.cast.ActionLambda;
import draw.ClipKt;
import foundation.Foundation;
import kotlin.jvm.functions.Function0;
import graphics.ColorKt;
import helpers.ComposeHelpers;
import java.util.LinkedHashMap;
import layout.BoxKt;
import layout.Layouts;
import layout.SizeKt;
import material.ColorScheme;
import material.LocalColorScheme;
import material.LocalTypography;
import material.TextKt;
import material.TypographyHolder;
import measure.MeasurePolicy;
import androidx.compose.ui.Alignment;
import modifier.BaseModifier;
import modifier.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import node.ComposeFn;
import node.Functions;
import node.LayoutNodeKt;
import node.NodeSetter;
import node.UiNode;
import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.ComposerKt;
import runtime.Composition;
import runtime.RecomposeScopeImpl;
import shape.Shapes;
import style.TextAlign;
import app.di.TextStyle;

public abstract class TextRenderer {
    /**
     * Keyed by component name; ComponentRegistry casts each value to SettingComponent, so only
     * such values belong here.
     */
    public static final LinkedHashMap renderers = new LinkedHashMap<>();

    public static final void renderText(String str, Modifier modifier, boolean z, int i, long j, long j2, long j3, Function0 voidAction, Composer composer, int i2) {
        composer.startRestartGroup(1860921045);
        // Each tracked argument adds one of two bits: str adds 4 when changed and 2 when not, j
        // adds 131072 or 65536, j3 adds 8388608 or 4194304, and voidAction adds 536870912 or
        // 268435456; the two other constants are set without any check.
        int i4 = i2 | (composer.changed(str) ? 4 : 2) | 0xc00 | (composer.changedLong(j) ? 131072 : 65536) | (composer.changedLong(j3) ? 8388608 : 4194304) | 0x6000000 | (composer.changedInstance(voidAction) ? 536870912 : 268435456);
        // When the composer declines, the else branch skips to the group end and the last output
        // stays.
        if (composer.shouldExecute(i4 & 1, (0x12412413 & i4) != 306258962)) {
            composer.startDefaults();
            int i3;
            // On a re-run with valid defaults the passed values stand; otherwise j2 takes the
            // surface colour.
            if ((i2 & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                i3 = i4 & ~0x380000;
            } else {
                j2 = ((ColorScheme) composer.consume(LocalColorScheme.local)).surface;
                i3 = i4 & ~0x380000;
            }
            composer.endDefaults();
            // Outer box: height i, clipped to corners of radius 8, filled with colour j, content
            // centred.
            Modifier clip = ClipKt.clip(SizeKt.height(modifier, i), Shapes.rounded(8));
            Modifier background = Foundation.background(clip, j, ColorKt.defaultColor);
            MeasurePolicy rememberBox = BoxKt.rememberBox(Alignment.Center, false);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            Composition composition = composer.getComposition();
            Modifier materialize = ComposedModifierKt.materialize(background, composer);
            UiNode.Companion.getClass();
            Functions functions = LayoutNodeKt.constructor;
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(functions);
            } else {
                composer.useNode();
            }
            NodeSetter measurePolicy = LayoutNodeKt.measurePolicy;
            ComposerKt.set(rememberBox, measurePolicy, composer);
            NodeSetter density = LayoutNodeKt.density;
            ComposerKt.set(composition, density, composer);
            Integer keyHash = hashCode;
            NodeSetter layoutDirection = LayoutNodeKt.layoutDirection;
            ComposerKt.setCompositeKeyHash(composer, keyHash, layoutDirection);
            ComposeFn composeFn = LayoutNodeKt.viewConfig;
            ComposerKt.reconcile(composer, composeFn);
            NodeSetter modifierSetter = LayoutNodeKt.modifier;
            ComposerKt.set(materialize, modifierSetter, composer);
            Modifier fillMaxWidth = SizeKt.fillMaxWidth(BaseModifier.INSTANCE, 1.0F);
            // Example: changedInstance(voidAction) true puts 536870912 into i4, so the mask yields
            // exactly that value and the ActionLambda is rebuilt. False gives 268435456, and the
            // remembered lambda stays unless nothing was remembered yet.
            boolean z2 = (0x70000000 & i3) == 536870912;
            Object rememberedValue = composer.rememberedValue();
            if (z2 || rememberedValue == ComposerEmpty.EMPTY) {
                rememberedValue = new ActionLambda(6, voidAction);
                composer.updateRememberedValue(rememberedValue);
            }
            // The click area spans the full width, is enabled only when z is true, and pads its
            // content by 10 and 5.
            Modifier padding = Layouts.padding(Foundation.clickable(fillMaxWidth, z, null, null, (Function0) rememberedValue, 14), 10, 5);
            MeasurePolicy rememberBox2 = BoxKt.rememberBox(Alignment.TopStart, false);
            int hashCode2 = Long.hashCode(composer.compoundKeyHash);
            Composition composition2 = composer.getComposition();
            Modifier materialize2 = ComposedModifierKt.materialize(padding, composer);
            // The inner node uses the same constructor and setters; applyKeyHash is passed the key
            // hash together with the layoutDirection and viewConfig setters used inline above.
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(functions);
            } else {
                composer.useNode();
            }
            ComposerKt.set(rememberBox2, measurePolicy, composer);
            ComposerKt.set(composition2, density, composer);
            ComposeHelpers.applyKeyHash(hashCode2, composer, layoutDirection, composer, composeFn);
            ComposerKt.set(materialize2, modifierSetter, composer);
            // Two empty groups keep the slot layout stable before the text group.
            composer.startReplaceableGroup(2071675265);
            composer.end(false);
            composer.startReplaceableGroup(2071808193);
            composer.end(false);
            // the text is only drawn when it is not empty
            if (str != null && str.length() != 0) {
                composer.startReplaceableGroup(2071872301);
                TextStyle textStyle = ((TypographyHolder) composer.consume(LocalTypography.local)).bodyText;
                // The text is drawn in colour j3 with the body style and TextAlign(3); the flags
                // forward str's bits and j3's bits shifted into place.
                TextKt.text(str, null, j3, 0L, null, null, 0L, new TextAlign(3), 0L, 0, false, 0, 0, textStyle, composer,
                        i3 & 0xe | i3 >> 15 & 0x380, 0, 130042);
                composer.end(false);
            } else {
                composer.startReplaceableGroup(2072089921);
                composer.end(false);
            }
            // Closes the inner node, then the outer one, in reverse order of opening.
            composer.end(true);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        // A restart scope exists only when the composer supplies one. The block re-runs renderText
        // with these arguments, including the j2 chosen on this run.
        RecomposeScopeImpl endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new TextComposable(str, modifier, z, i, j, j2, j3, voidAction, i2);
        }
    }
}
