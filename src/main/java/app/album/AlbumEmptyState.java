/*
 * Draws a full-size empty-state panel: a filling box that holds a padded, centred column with an
 * icon, a heading, a dimmed tip line and two caller-supplied content slots. Kind 0 shows the
 * no-connection variant with a vector trash icon and an 8-unit gap between the slots. Any other
 * kind shows the empty-album variant with an image-resource icon and no gap. Each case opens two
 * nested nodes through the composer, using startNode followed by createNode or useNode and then
 * the property setters, and closes them with two endGroup calls.
 */
package app.album;

import app.icons.getTrashIcon;

import app.i18n.Strings;


import app.measure.MeasureRule;

import app.node.NodeFactory;
import app.node.UiNode;
import app.node.UiNodeSetters;

import app.nodes.NodeSetup;

import app.material.Icons;
import app.material.Palette;
import app.material.PaletteLocal;
import app.material.Texts;
import app.material.TypeScale;
import app.material.TypeScaleLocal;

import app.text.TextFormat;

import app.alignment.TextAlignment;

import kotlin.jvm.functions.Function2;

import app.graphics.ColorOps;

import app.lambdas.SlotLambda;

import app.layout.Arrangements;
import app.layout.BoxLayout;
import app.layout.ColumnLayout;
import app.layout.ColumnPolicy;
import app.layout.FillModifier;
import app.layout.LayoutOps;
import app.layout.Sizing;

import app.paint.ImagePainter;

import app.res.Drawables;

import app.resources.ImageResource;
import app.resources.Painters;

import app.runtime.LocalMap;
import app.runtime.RuntimeOps;
import app.runtime.UiComposer;

import app.ui.Alignments;
import app.ui.ModifierOps;
import app.ui.ModifierRoot;
import app.ui.UiModifier;

public final class AlbumEmptyState implements Function2 {
    /**
     * Caller content drawn after the tip text and a 24-unit spacer.
     */
    public final SlotLambda firstContent;
    /**
     * Caller content drawn last in the column.
     */
    public final SlotLambda secondContent;
    /**
     * Selects the layout: 0 is the no-connection variant, and any other value is the empty-album
     * variant.
     */
    public final int kind;

    public AlbumEmptyState(SlotLambda firstLambda, SlotLambda secondLambda, int i2) {
        this.kind = i2;
        this.firstContent = firstLambda;
        this.secondContent = secondLambda;
    }

    @Override
    public final Object invoke(Object composerArg, Object obj) {
        switch (this.kind) {
            case 0:
                UiComposer composer = (UiComposer) composerArg;
                int flags = ((Number) obj).intValue();
                // Same flag check as the other content lambdas. When it fails, skipRest replaces
                // the whole panel.
                if (composer.shouldRun(flags & 1, (flags & 3) != 2)) {
                    // The outer box fills the available space and places its child using
                    // BOX_ALIGN.
                    FillModifier fill = Sizing.FILL;
                    MeasureRule boxPolicy = BoxLayout.measurePolicy(Alignments.BOX_ALIGN, false);
                    // The key hash, current locals and materialized modifier are captured before
                    // startNode and then applied to the node by the setters below.
                    int keyHash = Long.hashCode(composer.keyHash);
                    LocalMap locals = composer.currentLocals();
                    UiModifier boxModifier = ModifierOps.materialize(fill, composer);
                    UiNode.Companion.getClass();
                    NodeFactory factory = UiNodeSetters.FACTORY;
                    composer.startNode();
                    // While the composer is inserting, a fresh node comes from the factory.
                    // Otherwise the node already at this position is taken, and the same setters
                    // update it.
                    if (composer.isInserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    // Setter order for the box: measure policy, locals, key hash, update hook,
                    // then modifier. The column below follows the same order but folds the key
                    // hash and update into one NodeSetup call.
                    RuntimeOps.setProperty(boxPolicy, UiNodeSetters.SET_MEASURE_POLICY, composer);
                    RuntimeOps.setProperty(locals, UiNodeSetters.SET_LOCALS, composer);
                    RuntimeOps.setKeyHash(composer, keyHash, UiNodeSetters.SET_KEY_HASH);
                    RuntimeOps.applyUpdate(composer, UiNodeSetters.APPLY_UPDATE);
                    RuntimeOps.setProperty(boxModifier, UiNodeSetters.SET_MODIFIER, composer);
                    // The column's content is inset by 32 units of padding.
                    UiModifier padded = LayoutOps.padding(ModifierRoot.INSTANCE, 32);
                    // Children are centred vertically by Arrangements.CENTER and horizontally by
                    // CENTER_HORIZONTAL.
                    ColumnPolicy columnPolicy = ColumnLayout.measurePolicy(Arrangements.CENTER, Alignments.CENTER_HORIZONTAL, composer, 48);
                    int columnKeyHash = Long.hashCode(composer.keyHash);
                    LocalMap columnLocals = composer.currentLocals();
                    // The padded modifier is resolved against the composer before it is set on the
                    // column node.
                    UiModifier columnModifier = ModifierOps.materialize(padded, composer);
                    composer.startNode();
                    if (composer.isInserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    RuntimeOps.setProperty(columnPolicy, UiNodeSetters.SET_MEASURE_POLICY, composer);
                    RuntimeOps.setProperty(columnLocals, UiNodeSetters.SET_LOCALS, composer);
                    // Performs the key-hash and update-hook steps that the box performs in two
                    // separate calls.
                    NodeSetup.applyKeyHash(columnKeyHash, composer, UiNodeSetters.SET_KEY_HASH, composer, UiNodeSetters.APPLY_UPDATE);
                    RuntimeOps.setProperty(columnModifier, UiNodeSetters.SET_MODIFIER, composer);
                    // A 64-unit icon tinted with the primary colour of the Palette read from the
                    // composition local.
                    Icons.icon(getTrashIcon.build(), null, Sizing.size(ModifierRoot.INSTANCE, 64), ((Palette) composer.read(PaletteLocal.KEY)).primary, composer, 432, 0);
                    // Spacers of 16, 8 and 24 units separate the icon, heading, tip and first
                    // slot.
                    LayoutOps.spacer(Sizing.height(ModifierRoot.INSTANCE, 16), composer);
                    // Both strings are looked up by key on every pass that runs, so they track the
                    // current string table.
                    String title = Strings.get("no_album_connection");
                    TextFormat headingStyle = ((TypeScale) composer.read(TypeScaleLocal.KEY)).heading;
                    // The heading uses the onSurface colour and the heading style from the
                    // TypeScale local.
                    Texts.text(title, null, ((Palette) composer.read(PaletteLocal.KEY)).onSurface, 0L, null, null, 0L, new TextAlignment(3), 0L, 0, false, 0, 0, headingStyle, composer, 0, 0, 130042);
                    LayoutOps.spacer(Sizing.height(ModifierRoot.INSTANCE, 8), composer);
                    String tip = Strings.get("no_album_connection_tip");
                    TextFormat bodyStyle = ((TypeScale) composer.read(TypeScaleLocal.KEY)).body;
                    // The tip uses onSurface at 0.6 alpha and the body style, so it reads dimmer
                    // than the heading.
                    Texts.text(tip, null, ColorOps.withAlpha(0.6f, ((Palette) composer.read(PaletteLocal.KEY)).onSurface), 0L, null, null, 0L, new TextAlignment(3), 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 130042);
                    LayoutOps.spacer(Sizing.height(ModifierRoot.INSTANCE, 24), composer);
                    SlotLambda first = this.firstContent;
                    // Both slots get the fixed flag value 6. Under the check at the top of this
                    // method, 6 gives shouldRun the arguments 0 and false.
                    first.invoke(composer, 6);
                    // This 8-unit gap between the two slots appears only in the no-connection
                    // variant.
                    LayoutOps.spacer(Sizing.height(ModifierRoot.INSTANCE, 8), composer);
                    SlotLambda second = this.secondContent;
                    second.invoke(composer, 6);
                    // Each endGroup matches one startNode above, closing the column first and then
                    // the box.
                    composer.endGroup(true);
                    composer.endGroup(true);
                } else {
                    composer.skipRest();
                }
                return kotlin.Unit.INSTANCE;
            default:
                // The empty-album variant uses the same flag check and the same two-node structure
                // as case 0. Only the column's content differs.
                UiComposer composer2 = (UiComposer) composerArg;
                int flags2 = ((Number) obj).intValue();
                if (composer2.shouldRun(flags2 & 1, (flags2 & 3) != 2)) {
                    FillModifier fill2 = Sizing.FILL;
                    MeasureRule boxPolicy2 = BoxLayout.measurePolicy(Alignments.BOX_ALIGN, false);
                    int keyHash2 = Long.hashCode(composer2.keyHash);
                    LocalMap locals2 = composer2.currentLocals();
                    UiModifier boxModifier2 = ModifierOps.materialize(fill2, composer2);
                    UiNode.Companion.getClass();
                    NodeFactory factory2 = UiNodeSetters.FACTORY;
                    composer2.startNode();
                    if (composer2.isInserting) {
                        composer2.createNode(factory2);
                    } else {
                        composer2.useNode();
                    }
                    RuntimeOps.setProperty(boxPolicy2, UiNodeSetters.SET_MEASURE_POLICY, composer2);
                    RuntimeOps.setProperty(locals2, UiNodeSetters.SET_LOCALS, composer2);
                    RuntimeOps.setKeyHash(composer2, keyHash2, UiNodeSetters.SET_KEY_HASH);
                    RuntimeOps.applyUpdate(composer2, UiNodeSetters.APPLY_UPDATE);
                    RuntimeOps.setProperty(boxModifier2, UiNodeSetters.SET_MODIFIER, composer2);
                    UiModifier padded2 = LayoutOps.padding(ModifierRoot.INSTANCE, 32);
                    ColumnPolicy columnPolicy2 = ColumnLayout.measurePolicy(Arrangements.CENTER, Alignments.CENTER_HORIZONTAL, composer2, 48);
                    int columnKeyHash2 = Long.hashCode(composer2.keyHash);
                    LocalMap columnLocals2 = composer2.currentLocals();
                    UiModifier columnModifier2 = ModifierOps.materialize(padded2, composer2);
                    composer2.startNode();
                    if (composer2.isInserting) {
                        composer2.createNode(factory2);
                    } else {
                        composer2.useNode();
                    }
                    RuntimeOps.setProperty(columnPolicy2, UiNodeSetters.SET_MEASURE_POLICY, composer2);
                    RuntimeOps.setProperty(columnLocals2, UiNodeSetters.SET_LOCALS, composer2);
                    NodeSetup.applyKeyHash(columnKeyHash2, composer2, UiNodeSetters.SET_KEY_HASH, composer2, UiNodeSetters.APPLY_UPDATE);
                    RuntimeOps.setProperty(columnModifier2, UiNodeSetters.SET_MODIFIER, composer2);
                    // The icon is loaded from a drawable resource through a painter instead of
                    // being built as a vector.
                    ImagePainter painter = Painters.load((ImageResource) Drawables.emptyAlbum.getValue(), composer2);
                    // Same 64-unit size and primary tint as the trash icon in case 0.
                    Icons.painterIcon(painter, null, Sizing.size(ModifierRoot.INSTANCE, 64), ((Palette) composer2.read(PaletteLocal.KEY)).primary, composer2, 440);
                    LayoutOps.spacer(Sizing.height(ModifierRoot.INSTANCE, 16), composer2);
                    // The heading and tip keys differ from case 0, while the styles, colours and
                    // spacers around them match.
                    String title2 = Strings.get("album_is_empty");
                    TextFormat headingStyle2 = ((TypeScale) composer2.read(TypeScaleLocal.KEY)).heading;
                    Texts.text(title2, null, ((Palette) composer2.read(PaletteLocal.KEY)).onSurface, 0L, null, null, 0L, new TextAlignment(3), 0L, 0, false, 0, 0, headingStyle2, composer2, 0, 0, 130042);
                    LayoutOps.spacer(Sizing.height(ModifierRoot.INSTANCE, 8), composer2);
                    String tip2 = Strings.get("album_create_first");
                    TextFormat bodyStyle2 = ((TypeScale) composer2.read(TypeScaleLocal.KEY)).body;
                    Texts.text(tip2, null, ColorOps.withAlpha(0.6f, ((Palette) composer2.read(PaletteLocal.KEY)).onSurface), 0L, null, null, 0L, new TextAlignment(3), 0L, 0, false, 0, 0, bodyStyle2, composer2, 0, 0, 130042);
                    LayoutOps.spacer(Sizing.height(ModifierRoot.INSTANCE, 24), composer2);
                    SlotLambda first2 = this.firstContent;
                    first2.invoke(composer2, 6);
                    // No spacer here, so the second slot follows the first directly.
                    SlotLambda second2 = this.secondContent;
                    second2.invoke(composer2, 6);
                    // Closes the column, then the box, matching the two startNode calls in this
                    // case.
                    composer2.endGroup(true);
                    composer2.endGroup(true);
                } else {
                    composer2.skipRest();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
