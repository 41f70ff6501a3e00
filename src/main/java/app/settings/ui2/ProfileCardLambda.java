/*
 * A Compose callback that emits a vertically scrollable, full-width column showing, in order, an
 * optional title, an optional progress row, the message and a row of up to two buttons. A null or
 * empty title, a false loading flag and a null button label each drop their part. Every optional
 * part opens a replaceable group with a key specific to its branch, and each layout node is opened
 * with startReusableNode and closed with endGroup(true), so those calls must stay paired.
 */
package app.settings.ui2;

import a0.Preconditions;

import app.cast.SwitchAction;

import c3.FontWeight;


import j3.TextAlign;

import androidx.compose.ui.Alignment;
import modifier.EmptyModifier;
import androidx.compose.ui.Modifier;
import modifier.ModifierMaterializer;
import modifier.VerticalAlignment;

import n2.LayoutNode;
import n2.LayoutNodeApply;
import n2.LayoutNodeFactory;
import n2.LayoutNodeSetter;
import n2.LayoutNodeSetters;

import r0.KeyHashUpdater;

import t.Scrolling;

import w0.LocalTypography;
import w0.ProgressIndicatorKt;
import w0.TextLabelKt;
import w0.TypographyHolder;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import app.di.TextStyle;

import z.Arrangement;
import z.Column;
import z.ColumnMeasurePolicy;
import z.LayoutKt;
import z.Row;
import z.RowMeasurePolicy;
import z.RowScopeWeight;
import z.SizeModifiers;

import z0.Composer;
import z0.ComposerDefaults;
import z0.ComposerKt;
import z0.EmptyValue;
import z0.LocalsMap;

public final class ProfileCardLambda implements Function2 {
    /**
     * Shown as a heading only when it is non-null and non-empty.
     */
    public final String title;
    public final boolean loading;
    /**
     * When true, the message is placed inside a full-width row, and when false, it sits directly
     * in the column.
     */
    public final boolean centerMessage;
    public final String message;
    /**
     * A fixed width for each button, and when null, each button takes a RowScopeWeight of 1
     * instead.
     */
    public final Integer buttonWidth;
    /**
     * The label of the first button, and when null, that button and the spacer after it are
     * omitted.
     */
    public final String primaryText;
    /**
     * The label of the second button, and when null, that button is omitted.
     */
    public final String secondaryText;
    /**
     * Captured by the remembered click wrappers of both buttons.
     */
    public final Function0 onDismiss;
    /**
     * Captured, together with onDismiss, by the click wrapper of the second button.
     */
    public final Function0 onSecondaryClick;

    /**
     * Stores each argument unchanged, with no checks.
     */
    public ProfileCardLambda(String title, boolean loading, boolean centerMessage, String message, Integer buttonWidth, String primaryText, String secondaryText, Function0 onDismiss, Function0 onSecondaryClick) {
        this.title = title;
        this.loading = loading;
        this.centerMessage = centerMessage;
        this.message = message;
        this.buttonWidth = buttonWidth;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.onDismiss = onDismiss;
        this.onSecondaryClick = onSecondaryClick;
    }

    // Scrollable column with an optional title, progress indicator, the message and up to two buttons.
    @Override // xe.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The flags are unboxed from an Integer, so a null argument throws NullPointerException.
        Composer composer = (Composer) obj;
        int changedFlags = (Integer) obj2;
        VerticalAlignment rowAlignment = Alignment.rowVertical;
        // Uses the same gate as the other composables here: bit 0, plus whether the low two bits
        // differ from 2.
        if (composer.shouldExecute(changedFlags & 1, (changedFlags & 3) != 2)) {
            EmptyModifier base = EmptyModifier.INSTANCE;
            // The column fills the width, gets padding of 8, then scrolls vertically using a
            // ScrollState remembered across recompositions.
            Modifier columnModifier = Scrolling.verticalScroll(LayoutKt.padding(SizeModifiers.fillMaxWidth(base, 1.0F), 8), Scrolling.rememberScrollState(composer), true);
            ColumnMeasurePolicy columnPolicy = Column.measurePolicy(Arrangement.vertical, Alignment.columnHorizontal, composer, 0);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LocalsMap locals = composer.currentLocals();
            Modifier materialized = ModifierMaterializer.materialize(columnModifier, composer);
            LayoutNode.Companion.getClass();
            LayoutNodeFactory constructor = LayoutNodeSetters.Constructor;
            // Opens the outer column node, which is created on first composition and reused
            // afterwards, and which stays open until the final endGroup(true).
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            // The setter references are kept in locals because the three row nodes below reuse
            // them.
            LayoutNodeSetter setMeasurePolicy = LayoutNodeSetters.SetMeasurePolicy;
            ComposerKt.update(columnPolicy, setMeasurePolicy, composer);
            LayoutNodeSetter setLocals = LayoutNodeSetters.SetLocals;
            ComposerKt.update(locals, setLocals, composer);
            Integer keyHashValue = keyHash;
            LayoutNodeSetter setKeyHash = LayoutNodeSetters.SetKeyHash;
            ComposerKt.updateKeyHash(composer, keyHashValue, setKeyHash);
            LayoutNodeApply applyKeyHash = LayoutNodeSetters.ApplyKeyHash;
            ComposerKt.applyBlock(composer, applyKeyHash);
            LayoutNodeSetter setModifier = LayoutNodeSetters.SetModifier;
            ComposerKt.update(materialized, setModifier, composer);
            String title = this.title;
            // A null or zero-length title emits an empty group instead of the text and spacer.
            if (title != null && title.length() != 0) {
                composer.startReplaceableGroup(-495562265);
                TextStyle titleStyle = ((TypographyHolder) composer.consume(LocalTypography.local)).title;
                FontWeight weight = FontWeight.heading;
                // The title fills the width and uses the heading weight and the title style read
                // from LocalTypography.
                TextLabelKt.TextLabel(title, SizeModifiers.fillMaxWidth(base, 1.0F), 0L, 0L, weight, null, 0L, new TextAlign(3), 0L, 0, false, 1, 0, titleStyle, composer, 1572912,
                        24576, 113596);
                ScreenContentKt.sectionSpacer(0, composer);
                composer.endGroup(false);
            } else {
                composer.startReplaceableGroup(-495209578);
                composer.endGroup(false);
            }
            // While loading, a full-width row holds a progress indicator of size 48, followed by
            // an indicator spacer placed outside the row.
            if (loading) {
                composer.startReplaceableGroup(-495164070);
                Modifier rowModifier = SizeModifiers.fillMaxWidth(base, 1.0F);
                RowMeasurePolicy rowPolicy = Row.measurePolicy(Arrangement.horizontal, rowAlignment, composer, 6);
                int rowKeyHash = Long.hashCode(composer.compoundKeyHash);
                LocalsMap rowLocals = composer.currentLocals();
                Modifier rowMaterialized = ModifierMaterializer.materialize(rowModifier, composer);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                ComposerKt.update(rowPolicy, setMeasurePolicy, composer);
                ComposerKt.update(rowLocals, setLocals, composer);
                // KeyHashUpdater.update applies the row's key hash in one call, receiving the
                // composer twice along with both key-hash setters.
                KeyHashUpdater.update(rowKeyHash, composer, setKeyHash, composer, applyKeyHash);
                ComposerKt.update(rowMaterialized, setModifier, composer);
                ProgressIndicatorKt.ProgressIndicator(SizeModifiers.size(base, 48), 0L, 0.0F, 0L, 0, 0.0F, composer, 6, 62);
                // Closes the row node before the spacer, so the spacer becomes a child of the
                // column.
                composer.endGroup(true);
                ScreenContentKt.indicatorSpacer(0, composer);
                composer.endGroup(false);
            } else {
                composer.startReplaceableGroup(-494829642);
                composer.endGroup(false);
            }
            boolean centerMessage = this.centerMessage;
            String message = this.message;
            // Both branches draw the message with the body style, and they differ only in the
            // wrapping full-width row and their group keys.
            if (centerMessage) {
                composer.startReplaceableGroup(-494788288);
                Modifier rowModifier = SizeModifiers.fillMaxWidth(base, 1.0F);
                RowMeasurePolicy rowPolicy = Row.measurePolicy(Arrangement.horizontal, rowAlignment, composer, 6);
                int rowKeyHash = Long.hashCode(composer.compoundKeyHash);
                LocalsMap rowLocals = composer.currentLocals();
                Modifier rowMaterialized = ModifierMaterializer.materialize(rowModifier, composer);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                ComposerKt.update(rowPolicy, setMeasurePolicy, composer);
                ComposerKt.update(rowLocals, setLocals, composer);
                KeyHashUpdater.update(rowKeyHash, composer, setKeyHash, composer, applyKeyHash);
                ComposerKt.update(rowMaterialized, setModifier, composer);
                TextLabelKt.TextLabel(message, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((TypographyHolder) composer.consume(LocalTypography.local)).body, composer, 0, 0,
                        131070);
                // Closes the message row node, then the branch group.
                composer.endGroup(true);
                composer.endGroup(false);
            } else {
                composer.startReplaceableGroup(-494449086);
                TextLabelKt.TextLabel(message, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((TypographyHolder) composer.consume(LocalTypography.local)).body, composer, 0, 0,
                        131070);
                composer.endGroup(false);
            }
            // This spacer between the message and the buttons is always emitted.
            ScreenContentKt.sectionSpacer(0, composer);
            Modifier buttonRowModifier = SizeModifiers.fillMaxWidth(base, 1.0F);
            RowMeasurePolicy buttonRowPolicy = Row.measurePolicy(Arrangement.horizontal, rowAlignment, composer, 6);
            int buttonRowKeyHash = Long.hashCode(composer.compoundKeyHash);
            LocalsMap buttonRowLocals = composer.currentLocals();
            Modifier buttonRowMaterialized = ModifierMaterializer.materialize(buttonRowModifier, composer);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerKt.update(buttonRowPolicy, setMeasurePolicy, composer);
            ComposerKt.update(buttonRowLocals, setLocals, composer);
            KeyHashUpdater.update(buttonRowKeyHash, composer, setKeyHash, composer, applyKeyHash);
            ComposerKt.update(buttonRowMaterialized, setModifier, composer);
            Integer buttonWidth = this.buttonWidth;
            Modifier buttonModifier;
            // Both buttons receive this same modifier. Example: a buttonWidth of 120 gives each
            // button a width of 120 and the shared buttonHeight, while null gives each a
            // RowScopeWeight of 1.0 with fill set to true and the same height.
            if (buttonWidth != null) {
                buttonModifier = SizeModifiers.height(SizeModifiers.width(base, buttonWidth.intValue()), DiscoveredDeviceCompanion.buttonHeight);
            } else {
                // The weight is the constant 1.0, so this check passes, but a weight changed to
                // zero or less would reach throwIllegalArgument.
                if (!(1.0F > 0.0)) {
                    Preconditions.throwIllegalArgument("invalid weight; must be greater than zero");
                }
                buttonModifier = SizeModifiers.height(new RowScopeWeight(1.0F, true), DiscoveredDeviceCompanion.buttonHeight);
            }
            String primaryText = this.primaryText;
            Function0 onDismiss = this.onDismiss;
            // EMPTY marks a slot with no remembered value yet, so a first composition always
            // builds the wrapper.
            EmptyValue empty = ComposerDefaults.EMPTY;
            if (primaryText == null) {
                composer.startReplaceableGroup(738347737);
                composer.endGroup(false);
            } else {
                composer.startReplaceableGroup(738347738);
                // The bitwise | runs both changed calls every time, keeping the composer's slot
                // reads in the same order, and the wrapper is rebuilt only when onDismiss changes
                // or nothing is remembered yet.
                boolean invalid = composer.changed(null) | composer.changed(onDismiss);
                Object remembered = composer.rememberedValue();
                if (invalid || remembered == empty) {
                    remembered = new SwitchAction(11, onDismiss);
                    composer.updateRememberedValue(remembered);
                }
                // The primary button uses the shared modifier, primaryText as its label and the
                // remembered wrapper as its click action.
                DiscoveredDeviceCompanion.actionButton(buttonModifier, null, false, null, null, primaryText, (Function0) remembered, composer, 0);
                // The button spacer follows only the primary button, so a lone secondary button
                // has no gap before it.
                ScreenContentKt.buttonSpacer(0, composer);
                composer.endGroup(false);
            }
            String secondaryText = this.secondaryText;
            if (secondaryText == null) {
                composer.startReplaceableGroup(738701850);
                composer.endGroup(false);
            } else {
                composer.startReplaceableGroup(738701851);
                Function0 onSecondaryClick = this.onSecondaryClick;
                // The wrapper is rebuilt when either onSecondaryClick or onDismiss changes, since
                // it captures both.
                boolean invalid = composer.changed(onSecondaryClick) | composer.changed(onDismiss);
                Object remembered = composer.rememberedValue();
                if (invalid || remembered == empty) {
                    remembered = new io.ktor.websocket.c_2(5, onSecondaryClick, onDismiss);
                    composer.updateRememberedValue(remembered);
                }
                DiscoveredDeviceCompanion.actionButton(buttonModifier, null, false, null, null, secondaryText, (Function0) remembered, composer, 0);
                composer.endGroup(false);
            }
            // The first endGroup(true) closes the button row node, and the second closes the outer
            // column node opened at the start.
            composer.endGroup(true);
            composer.endGroup(true);
        } else {
            // On a skipped recomposition, the composer jumps past this group and keeps its
            // previous output.
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
