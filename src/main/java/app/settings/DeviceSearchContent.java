/*
 * Provides composable slots for a titled sheet, a box wrapper, a device-search panel and a label,
 * chosen by the kind each constructor fixes. The same field holds different types in each kind, so
 * each invoke casts the shared fields back to what that constructor stored. Kinds 1 and 2 build
 * layout nodes by hand: they ask the composer whether to run, create or reuse a node, set its
 * measure policy, composition locals, key hash and modifier, emit the children, and then close the
 * node. Kind 2 picks one of three views from two observable states: searching, nothing found, or a
 * device list.
 */
package app.settings;

import ef.DialogIcons;

import common.models.LocalStrings;

import java.util.List;
import java.util.Set;

import l2.MeasurePolicy;

import app.gesture.ListItemsBlock;

import w0.Icons;
import w0.ProgressIndicators;
import w0.Texts;
import w0.Typographies;
import w0.Typography;

import app.di.TextStyle;

import z.Insets;
import z.SizeModifiers;

import z0.LocalKey;
import z0.LocalMap;
import z0.ObservableState;
import z0.StateHolder;

import androidx.compose.ui.Modifier;

public final class DeviceSearchContent implements xe.ComposableSlot {
    public final int kind;

    /**
     * The modifier in kinds 0, 1 and 3, but the device-selection callback in kind 2.
     */
    public final Object state;

    /**
     * The title text in kinds 0 and 3, the state holder in kind 1, and the device list in kind 2.
     */
    public final Object label;

    /**
     * The subtitle, content lambda, searching state or item model, depending on the kind.
     */
    public final Object name;

    /**
     * The content slot, section content, found-devices state or text style, depending on the kind.
     */
    public final Object callback;

    /**
     * The action in kinds 0 to 2, and the item style in kind 3.
     */
    public final Object onClick;

    /**
     * The trailing int is not stored; the kind 0 call always passes changed flags of 1.
     */
    public DeviceSearchContent(String str, String str2, xe.ComposableSlot composableSlot, Modifier modifier, xe.VoidAction voidAction, int i) {
        this.kind = 0;
        this.label = str;
        this.name = str2;
        this.callback = composableSlot;
        this.state = modifier;
        this.onClick = voidAction;
    }

    public DeviceSearchContent(Modifier modifier, StateHolder stateHolder, app.api.ComposableLambda composableLambda, o0.SectionContent sectionContent, xe.VoidAction voidAction) {
        this.kind = 1;
        this.state = modifier;
        this.label = stateHolder;
        this.name = composableLambda;
        this.callback = sectionContent;
        this.onClick = voidAction;
    }

    public DeviceSearchContent(List list, StateHolder searchingState, StateHolder foundState, xe.VoidAction voidAction, xe.ConfigBlock configBlock) {
        this.kind = 2;
        this.label = list;
        this.name = searchingState;
        this.callback = foundState;
        this.onClick = voidAction;
        this.state = configBlock;
    }

    /**
     * As in the kind 0 constructor, the trailing int is dropped and the call passes flags of 1.
     */
    public DeviceSearchContent(String str, sk.ItemModel itemModel, Modifier modifier, TextStyle textStyle, dc.ItemStyle itemStyle, int i) {
        this.kind = 3;
        this.label = str;
        this.name = itemModel;
        this.state = modifier;
        this.callback = textStyle;
        this.onClick = itemStyle;
    }

    /**
     * composerArg is cast to the composer in every kind; changedArg is read only by kinds 1 and 2.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                {
                    String title = (String) this.label;
                    String subtitle = (String) this.name;
                    xe.ComposableSlot content = (xe.ComposableSlot) this.callback;
                    Modifier modifier = (Modifier) this.state;
                    xe.VoidAction action = (xe.VoidAction) this.onClick;
                    z0.Composer composer = (z0.Composer) composerArg;
                    // Calls TitledSheet again with the stored arguments and changed flags fixed at
                    // 1, whatever changedArg holds.
                    SettingsScreenKt.TitledSheet(title, subtitle, content, modifier, action, composer, z0.ComposerKt.updateChangedFlags(1));
                    break;
                }
            case 1:
                {
                    Modifier outerModifier = (Modifier) this.state;
                    StateHolder stateHolder = (StateHolder) this.label;
                    app.api.ComposableLambda content = (app.api.ComposableLambda) this.name;
                    o0.SectionContent section = (o0.SectionContent) this.callback;
                    xe.VoidAction action = (xe.VoidAction) this.onClick;
                    z0.Composer composer = (z0.Composer) composerArg;
                    int changed = (Integer) changedArg;
                    // The second argument is false only when the low two bits of changed are
                    // exactly 2; for example, changed 6 gives 6 & 3 = 2. In that case the composer
                    // may skip the body and jump to the group end instead.
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        Object remembered = composer.rememberedValue();
                        // The StateLambda is created only on the first composition, while the slot
                        // still holds the EMPTY sentinel, and is reused afterwards. It therefore
                        // keeps the state holder seen that first time.
                        if (remembered == z0.ComposerCompanion.EMPTY) {
                            remembered = new app.network2.StateLambda(stateHolder, 4);
                            composer.updateRememberedValue(remembered);
                        }
                        // Attaches the remembered callback to the caller's modifier before that
                        // modifier is materialized for this node.
                        Modifier layoutModifier = l2.LayoutCallbacks.attach(outerModifier, (xe.ConfigBlock) remembered);
                        MeasurePolicy boxPolicy = z.BoxLayout.measurePolicy(modifier.Alignments.boxDefault, true);
                        int keyHash = Long.hashCode(composer.compoundKeyHash);
                        LocalMap locals = composer.currentLocals();
                        Modifier materialized = modifier.ComposedModifier.materialize(layoutModifier, composer);
                        n2.NodeFactory factory = n2.NodeOps.constructor;
                        // On first insertion a new node is made from the factory; on later
                        // compositions the existing node is used instead.
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        // Every node built in this file applies its setters in this order: measure
                        // policy, composition locals, key hash with its callback, then modifier.
                        z0.ComposerKt.updateNode(boxPolicy, n2.NodeOps.setMeasurePolicy, composer);
                        z0.ComposerKt.updateNode(locals, n2.NodeOps.setLocals, composer);
                        z0.ComposerKt.updateKeyHash(composer, keyHash, n2.NodeOps.setKeyHash);
                        z0.ComposerKt.runNodeCallback(composer, n2.NodeOps.onKeyHash);
                        z0.ComposerKt.updateNode(materialized, n2.NodeOps.setModifier, composer);
                        // The content is emitted first and then the section with the action, both
                        // as children of the box node that end(true) closes.
                        content.invoke(composer, Integer.valueOf(0));
                        section.render(action, composer, 6);
                        composer.end(true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return ie.Unit.INSTANCE;
                }
            case 2:
                {
                    // Rows are drawn from this list, while the not-found branch is chosen from the
                    // found Set rather than from this list.
                    List devices = (List) this.label;
                    ObservableState searching = (ObservableState) this.name;
                    ObservableState found = (StateHolder) this.callback;
                    xe.VoidAction retry = (xe.VoidAction) this.onClick;
                    xe.ConfigBlock onSelect = (xe.ConfigBlock) this.state;
                    z0.Composer composer = (z0.Composer) composerArg;
                    int changed = (Integer) changedArg;
                    modifier.HorizontalAlignment contentAlignment = modifier.Alignments.columnContent;
                    modifier.Alignment boxAlignment = modifier.Alignments.boxContent;
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        // The outer column and each branch's box all fill the available size.
                        z.FillModifier fillMaxSize = SizeModifiers.fillMaxSize;
                        z.VerticalArrangement top = z.Arrangements.top;
                        z.ColumnMeasurePolicy columnPolicy = z.ColumnLayout.measurePolicy(top, modifier.Alignments.columnDefault, composer, 0);
                        int keyHash = Long.hashCode(composer.compoundKeyHash);
                        LocalMap locals = composer.currentLocals();
                        Modifier materialized = modifier.ComposedModifier.materialize(fillMaxSize, composer);
                        n2.NodeFactory factory = n2.NodeOps.constructor;
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        n2.NodeSetter setMeasurePolicy = n2.NodeOps.setMeasurePolicy;
                        z0.ComposerKt.updateNode(columnPolicy, setMeasurePolicy, composer);
                        n2.NodeSetter setLocals = n2.NodeOps.setLocals;
                        z0.ComposerKt.updateNode(locals, setLocals, composer);
                        Integer hashKey = keyHash;
                        n2.NodeSetter setKeyHash = n2.NodeOps.setKeyHash;
                        z0.ComposerKt.updateKeyHash(composer, hashKey, setKeyHash);
                        n2.NodeCallback onKeyHash = n2.NodeOps.onKeyHash;
                        z0.ComposerKt.runNodeCallback(composer, onKeyHash);
                        n2.NodeSetter setModifier = n2.NodeOps.setModifier;
                        z0.ComposerKt.updateNode(materialized, setModifier, composer);
                        // The searching flag takes priority: while it is true, the found set is
                        // not read at all.
                        boolean isSearching = (Boolean) searching.getValue();
                        modifier.ModifierCompanion base = modifier.ModifierCompanion.INSTANCE;
                        if (isSearching) {
                            // Each branch opens a replace group with its own key. Switching
                            // between searching, not found and the list therefore replaces the
                            // previous branch's content instead of reusing its slots.
                            composer.startReplaceGroup(-2109994104);
                            MeasurePolicy boxPolicy = z.BoxLayout.measurePolicy(boxAlignment, false);
                            int boxHash = Long.hashCode(composer.compoundKeyHash);
                            LocalMap boxLocals = composer.currentLocals();
                            Modifier boxModifier = modifier.ComposedModifier.materialize(fillMaxSize, composer);
                            composer.startReusableNode();
                            if (composer.inserting) {
                                composer.createNode(factory);
                            } else {
                                composer.useNode();
                            }
                            z0.ComposerKt.updateNode(boxPolicy, setMeasurePolicy, composer);
                            z0.ComposerKt.updateNode(boxLocals, setLocals, composer);
                            r0.NodeHelpers.applyKeyHash(boxHash, composer, setKeyHash, composer, onKeyHash);
                            z0.ComposerKt.updateNode(boxModifier, setModifier, composer);
                            z.ColumnMeasurePolicy innerPolicy = z.ColumnLayout.measurePolicy(top, contentAlignment, composer, 48);
                            int innerHash = Long.hashCode(composer.compoundKeyHash);
                            LocalMap innerLocals = composer.currentLocals();
                            Modifier innerModifier = modifier.ComposedModifier.materialize(base, composer);
                            composer.startReusableNode();
                            if (composer.inserting) {
                                composer.createNode(factory);
                            } else {
                                composer.useNode();
                            }
                            z0.ComposerKt.updateNode(innerPolicy, setMeasurePolicy, composer);
                            z0.ComposerKt.updateNode(innerLocals, setLocals, composer);
                            r0.NodeHelpers.applyKeyHash(innerHash, composer, setKeyHash, composer, onKeyHash);
                            z0.ComposerKt.updateNode(innerModifier, setModifier, composer);
                            // A spinner, a 16-unit gap, then the translated "searching_device"
                            // text in the scheme's text colour, stacked in the centred column.
                            ProgressIndicators.circular(null, 0L, 0.0F, 0L, 0, 0.0F, composer, 0, 63);
                            z.LayoutHelpers.spacer(SizeModifiers.height(base, 16), composer);
                            Texts.text(LocalStrings.translate("searching_device"), null, ((w0.ColorScheme) composer.consume(w0.ColorSchemes.LOCAL)).textColor, 0L, null, null, 0L,
                                    null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
                            // The two end(true) calls close the inner column node and then the box
                            // node, and end(false) closes the replace group. Dropping any of them
                            // leaves the composer's groups unbalanced.
                            composer.end(true);
                            composer.end(true);
                            composer.end(false);
                        } else {
                            // Reached only when not searching: an empty found set shows the
                            // not-found view, and any entry shows the list.
                            boolean empty = ((Set) found.getValue()).isEmpty();
                            z0.EmptySlot emptySlot = z0.ComposerCompanion.EMPTY;
                            if (empty) {
                                composer.startReplaceGroup(-2109367098);
                                MeasurePolicy boxPolicy = z.BoxLayout.measurePolicy(boxAlignment, false);
                                int boxHash = Long.hashCode(composer.compoundKeyHash);
                                LocalMap boxLocals = composer.currentLocals();
                                Modifier boxModifier = modifier.ComposedModifier.materialize(fillMaxSize, composer);
                                composer.startReusableNode();
                                if (composer.inserting) {
                                    composer.createNode(factory);
                                } else {
                                    composer.useNode();
                                }
                                z0.ComposerKt.updateNode(boxPolicy, setMeasurePolicy, composer);
                                z0.ComposerKt.updateNode(boxLocals, setLocals, composer);
                                r0.NodeHelpers.applyKeyHash(boxHash, composer, setKeyHash, composer, onKeyHash);
                                z0.ComposerKt.updateNode(boxModifier, setModifier, composer);
                                // Puts 32 units of padding on every side of the not-found column.
                                Modifier padded = z.LayoutHelpers.padding(base, 32);
                                z.ColumnMeasurePolicy innerPolicy = z.ColumnLayout.measurePolicy(top, contentAlignment, composer, 48);
                                int innerHash = Long.hashCode(composer.compoundKeyHash);
                                LocalMap innerLocals = composer.currentLocals();
                                Modifier innerModifier = modifier.ComposedModifier.materialize(padded, composer);
                                composer.startReusableNode();
                                if (composer.inserting) {
                                    composer.createNode(factory);
                                } else {
                                    composer.useNode();
                                }
                                z0.ComposerKt.updateNode(innerPolicy, setMeasurePolicy, composer);
                                z0.ComposerKt.updateNode(innerLocals, setLocals, composer);
                                r0.NodeHelpers.applyKeyHash(innerHash, composer, setKeyHash, composer, onKeyHash);
                                z0.ComposerKt.updateNode(innerModifier, setModifier, composer);
                                // The not-found view shows a 64-size icon in the accent colour,
                                // then title and hint texts separated by 16-, 8- and 24-unit gaps
                                // before the retry button.
                                a2.ImageVector icon = DialogIcons.emptyStateIcon();
                                Modifier iconModifier = SizeModifiers.size(base, 64);
                                LocalKey colorsKey = w0.ColorSchemes.LOCAL;
                                Icons.icon(icon, null, iconModifier, ((w0.ColorScheme) composer.consume(colorsKey)).accentColor, composer, 432, 0);
                                z.LayoutHelpers.spacer(SizeModifiers.height(base, 16), composer);
                                String notFoundText = LocalStrings.translate("device_not_found");
                                LocalKey typographyKey = Typographies.LOCAL;
                                TextStyle titleStyle = ((Typography) composer.consume(typographyKey)).titleStyle;
                                Texts.text(notFoundText, null, ((w0.ColorScheme) composer.consume(colorsKey)).textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                        titleStyle, composer, 0, 0, 131066);
                                z.LayoutHelpers.spacer(SizeModifiers.height(base, 8), composer);
                                String hintText = LocalStrings.translate("same_wifi_network");
                                TextStyle bodyStyle = ((Typography) composer.consume(typographyKey)).bodyStyle;
                                // The hint uses the text colour at 0.6 alpha, so it reads lighter
                                // than the title above it.
                                Texts.text(hintText, null, u1.ColorUtils.withAlpha(0.6F, ((w0.ColorScheme) composer.consume(colorsKey)).textColor), 0L, null, null, 0L, null, 0L,
                                        0, false, 0, 0, bodyStyle, composer, 0, 0, 131066);
                                z.LayoutHelpers.spacer(SizeModifiers.height(base, 24), composer);
                                // The wrapper around retry is remembered once with no key, so it
                                // keeps the retry action from this branch's first composition.
                                Object remembered = composer.rememberedValue();
                                if (remembered == emptySlot) {
                                    remembered = new app.cast.ActionWrapper(16, retry);
                                    composer.updateRememberedValue(remembered);
                                }
                                w0.Buttons.button((xe.VoidAction) remembered, null, false, null, null, null, null, null, null, vm.ComposableSingletons.buttonContent, composer,
                                        805306374, 510);
                                composer.end(true);
                                composer.end(true);
                                composer.end(false);
                            } else {
                                // The list view uses 16 units of content padding on each side and
                                // 12 units between items.
                                composer.startReplaceGroup(-2107808325);
                                float padding = 16;
                                Insets contentPadding = new Insets(padding, padding, padding, padding);
                                z.SpacedArrangement spacing = z.Arrangements.spacedBy(12);
                                // When the devices list differs from the previous composition, the
                                // item block is rebuilt so the lazy column gets the new list
                                // together with onSelect.
                                boolean devicesChanged = composer.changed(devices);
                                Object remembered = composer.rememberedValue();
                                if (devicesChanged || remembered == emptySlot) {
                                    remembered = new ListItemsBlock(1, devices, onSelect);
                                    composer.updateRememberedValue(remembered);
                                }
                                i6.LazyLists.column(24966, 490, null, null, fillMaxSize, null, null, (xe.ConfigBlock) remembered, spacing, contentPadding, composer, false);
                                // Unlike the other two branches, this one opened no node itself,
                                // so only the replace group is closed here.
                                composer.end(false);
                            }
                        }
                        // Closes the outer column node that was opened before the branch choice.
                        composer.end(true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return ie.Unit.INSTANCE;
                }
            default:
                {
                    String text = (String) this.label;
                    sk.ItemModel itemModel = (sk.ItemModel) this.name;
                    Modifier modifier = (Modifier) this.state;
                    TextStyle textStyle = (TextStyle) this.callback;
                    dc.ItemStyle itemStyle = (dc.ItemStyle) this.onClick;
                    z0.Composer composer = (z0.Composer) composerArg;
                    // Kind 3 is handled in the default branch, so any kind above 2 reaches it.
                    app.ui.components.LabelViews.label(text, itemModel, modifier, textStyle, itemStyle, composer, z0.ComposerKt.updateChangedFlags(1));
                    break;
                }
        }
        // Kinds 0 and 3 break out of the switch to reach this return; kinds 1 and 2 return inside
        // their own cases.
        return ie.Unit.INSTANCE;
    }
}
