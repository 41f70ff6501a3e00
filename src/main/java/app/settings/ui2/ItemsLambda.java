/*
 * A Compose callback for an InfoCardData card with two modes. Kind 0, built by the two-argument
 * constructor, emits the card itself: a full-width padded column holding the title, a spacer, an
 * optional description and optional bullet rows. Kind 1, built by the three-argument constructor,
 * calls ScreenContentKt.items with the same card and Modifier. Both modes read only the card and
 * the Modifier captured at construction.
 */
package app.settings.ui2;

import c3.FontWeight;

import common.models.InfoCardData;


import androidx.compose.ui.Alignment;
import modifier.EmptyModifier;
import androidx.compose.ui.Modifier;
import modifier.ModifierMaterializer;

import n2.LayoutNode;
import n2.LayoutNodeFactory;
import n2.LayoutNodeSetters;

import na.AppColors;
import na.AppTypography;
import na.Dimens;

import app.net.status.RichText;

import w0.TextLabelKt;

import kotlin.jvm.functions.Function2;

import app.di.TextStyle;

import z.Arrangement;
import z.Column;
import z.ColumnMeasurePolicy;
import z.LayoutKt;
import z.SizeModifiers;

import z0.Composer;
import z0.ComposerKt;
import z0.LocalsMap;

public final class ItemsLambda implements Function2 {
    public final int $kind;
    public final InfoCardData item;
    public final Modifier modifier;

    /**
     * The three-argument form selects kind 1, the delegating path.
     */
    public ItemsLambda(InfoCardData infoCardData, Modifier modifier, int i) {
        this.$kind = 1;
        this.item = infoCardData;
        this.modifier = modifier;
    }

    @Override // xe.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$kind) {
            case 0: {
                Composer composer = (Composer) obj;
                int changedFlags = (Integer) obj2;
                // Rendering depends on the flags: the composer receives bit 0 and whether the low
                // two bits differ from 2. With flags of 2, for example, the second value is false
                // and the composer may take the skip branch.
                boolean shouldRender = composer.shouldExecute(changedFlags & 1, (changedFlags & 3) != 2);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                if (shouldRender) {
                    // The card fills the full width of the given Modifier and then adds
                    // Dimens.cardPadding.
                    Modifier cardModifier = LayoutKt.padding(SizeModifiers.fillMaxWidth(this.modifier, 1.0F), Dimens.cardPadding);
                    ColumnMeasurePolicy columnPolicy = Column.measurePolicy(Arrangement.vertical, Alignment.columnHorizontal, composer, 0);
                    int keyHash = Long.hashCode(composer.compoundKeyHash);
                    LocalsMap locals = composer.currentLocals();
                    Modifier materialized = ModifierMaterializer.materialize(cardModifier, composer);
                    LayoutNode.Companion.getClass();
                    LayoutNodeFactory constructor = LayoutNodeSetters.Constructor;
                    // The layout node is started before any setter runs: a first composition
                    // (inserting) creates a new node, and a recomposition reuses the existing one
                    // through useNode.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    // Setters apply in this order: measure policy, composition locals, key hash,
                    // then the materialized modifier.
                    ComposerKt.update(columnPolicy, LayoutNodeSetters.SetMeasurePolicy, composer);
                    ComposerKt.update(locals, LayoutNodeSetters.SetLocals, composer);
                    ComposerKt.updateKeyHash(composer, keyHash, LayoutNodeSetters.SetKeyHash);
                    ComposerKt.applyBlock(composer, LayoutNodeSetters.ApplyKeyHash);
                    ComposerKt.update(materialized, LayoutNodeSetters.SetModifier, composer);
                    InfoCardData card = this.item;
                    String title = card.title;
                    Iterable bullets = card.bullets;
                    TextStyle headingStyle = AppTypography.DEFAULT.heading;
                    // The title uses the highlight color, the emphasis weight and the heading
                    // style from AppTypography.DEFAULT.
                    TextLabelKt.TextLabel(title, null, AppColors.highlight, 0L, FontWeight.emphasis, null, 0L, null, 0L, 0, false, 0, 0, headingStyle, composer, 1572864, 0,
                            131002);
                    float spacing = Dimens.titleSpacing;
                    EmptyModifier base = EmptyModifier.INSTANCE;
                    LayoutKt.Spacer(SizeModifiers.height(base, spacing), composer);
                    // Each branch opens a group with its own key, so the composer can tell which
                    // branch ran last time even when that branch emits nothing.
                    if (card.description == null) {
                        composer.startReplaceableGroup(-1479137011);
                        composer.endGroup(false);
                    } else {
                        composer.startReplaceableGroup(-1479137010);
                        kotlin.Unit rendered;
                        // The form of the description depends on bullets: when bullets are
                        // present, RichText.limited is used and rendered becomes Unit; when
                        // bullets are null, rendered stays null.
                        if (bullets == null) {
                            composer.startReplaceableGroup(-241486628);
                            composer.endGroup(false);
                            rendered = null;
                        } else {
                            composer.startReplaceableGroup(-241486627);
                            RichText.limited(card.description, LayoutKt.paddingSymmetric(base, 0.0F, 4, 1), 0, 2, composer, 3120, 4);
                            composer.endGroup(false);
                            rendered = unit;
                        }
                        // Example: a description of "x" with null bullets arrives here with
                        // rendered null and shows the full text, while with two bullets the
                        // limited text has already been shown and only an empty group is emitted.
                        if (rendered == null) {
                            composer.startReplaceableGroup(-241235000);
                            RichText.full(card.description, LayoutKt.paddingSymmetric(base, 0.0F, 4, 1), 0, 0, 0L, composer, 48);
                            composer.endGroup(false);
                        } else {
                            composer.startReplaceableGroup(269304334);
                            composer.endGroup(false);
                        }
                        composer.endGroup(false);
                    }
                    if (bullets == null) {
                        composer.startReplaceableGroup(-1478689278);
                        composer.endGroup(false);
                    } else {
                        composer.startReplaceableGroup(-1478689277);
                        // A single BulletItemData, with its fixed default style, is shared by
                        // every bullet row.
                        BulletItemData bulletData = new BulletItemData();
                        composer.startReplaceableGroup(1199228987);
                        // Bullets render in iteration order. An empty collection still opens and
                        // closes both groups but emits no rows, and a non-String element throws
                        // ClassCastException.
                        for (String bullet : (Iterable<String>) bullets) {
                            ScreenContentKt.bulletItem(bullet, bulletData, LayoutKt.paddingSymmetric(base, 0.0F, 4, 1), composer, 384);
                        }
                        // Closes the loop group and then the group for the non-null bullets
                        // branch.
                        composer.endGroup(false);
                        composer.endGroup(false);
                    }
                    // endGroup(true) closes the layout node opened by startReusableNode.
                    composer.endGroup(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // On the kind 1 path the flags are fixed at 385, and the incoming int is unboxed
                // and discarded.
                int iUpdateChangedFlags = ComposerKt.updateChangedFlags(385);
                ScreenContentKt.items(this.item, this.modifier, composer, iUpdateChangedFlags);
                return kotlin.Unit.INSTANCE;
            }
        }
    }

    public ItemsLambda(Modifier modifier, InfoCardData infoCardData) {
        this.$kind = 0;
        this.modifier = modifier;
        this.item = infoCardData;
    }
}
