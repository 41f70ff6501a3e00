/*
 * Composes a full-width column, centered horizontally with 16 spacing between children. It shows,
 * in order, an optional spinner with status text, a page counter when there is more than one page,
 * and an optional subtitle. The column node is emitted by hand: it is created or reused, then its
 * measure policy, locals, key hash and modifier are set. Each optional part sits in its own
 * replace group, with a different key for the shown and empty cases, so switching between them
 * replaces that group instead of misaligning later ones. When the composer reports nothing
 * changed, the whole body is skipped.
 */
package app.cast;

import com.google.android.gms.internal.measurement.ResourceText;

import app.compose.ComposeUtils;
import app.compose.LocalValueMap;
import app.compose.UiComposer;
import app.format.TextFormats;
import app.layout.NodeConstructor;
import app.layout.NodeSetters;
import app.layout.UiNode;
import app.material.MaterialText;
import app.material.ProgressIndicators;
import app.material.TypographyHolder;
import app.material.TypographyLocals;
import app.modifier.Alignments;
import app.modifier.EmptyModifier;
import app.modifier.HorizontalAlign;
import app.modifier.ModifierMaterializer;
import app.modifier.UiModifier;
import app.res.TextResource;
import app.runtime.Arrangements;
import app.runtime.ColumnLayout;
import app.runtime.ColumnPolicy;
import app.runtime.Sizes;
import app.runtime.SpacedArrangement;
import app.strings.CastStrings;
import app.text.DisplayText;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PageIndicatorContent implements Function2 {
    /**
     * May be any value; the counter reduces it modulo `pageCount`.
     */
    public final int currentPage;
    public final int pageCount;
    public final boolean showIcon;
    public final DisplayText subtitle;

    @Override
    public final Object invoke(Object p1, Object p2) {
        UiComposer composer = (UiComposer) p1;
        int intValue = (Integer) p2;
        // Composes when the low bit of the flags is set or bits 0 and 1 are not exactly 2;
        // otherwise `skipToGroupEnd` keeps the previous output.
        if (composer.shouldCompose(intValue & 1, (intValue & 3) != 2)) {
            HorizontalAlign horizontalAlign = Alignments.CENTER_HORIZONTALLY;
            SpacedArrangement arrangement = Arrangements.spacedBy(16);
            UiModifier modifier = Sizes.fillMaxWidth(EmptyModifier.INSTANCE, 1.0F);
            ColumnPolicy measurePolicy = ColumnLayout.measurePolicy(arrangement, horizontalAlign, composer, 54);
            // The node's key hash is taken from the composer's current compound key.
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            LocalValueMap locals = composer.currentLocals();
            UiModifier materialized = ModifierMaterializer.materialize(modifier, composer);
            UiNode.COMPANION.getClass();
            NodeConstructor constructor = NodeSetters.CONSTRUCTOR;
            // Emit the column node and apply its properties.
            composer.startNode();
            // During insertion a new node is created with the shared constructor; on recomposition
            // the node already at this position is reused and only updated.
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            // All setters run after `startNode`, so they apply to this column node rather than a
            // parent.
            ComposeUtils.setNodeValue(measurePolicy, NodeSetters.SET_MEASURE_POLICY, composer);
            ComposeUtils.setNodeValue(locals, NodeSetters.SET_LOCALS, composer);
            ComposeUtils.setKeyHash(composer, hashCode, NodeSetters.SET_KEY_HASH);
            ComposeUtils.applyUpdate(composer, NodeSetters.APPLY_UPDATE);
            ComposeUtils.setNodeValue(materialized, NodeSetters.SET_MODIFIER, composer);
            // The spinner and `statusText` resource are shown together; when `showIcon` is false
            // an empty group with its own key takes their place.
            if (showIcon) {
                composer.startReplaceGroup(2037991799);
                ProgressIndicators.circular(null, 0L, 0.0F, 0L, 0, 0.0F, composer, 0, 63);
                MaterialText.text(ResourceText.resolve((TextResource) CastStrings.statusText.getValue(), composer), null, 0L, 0L,
                        null, null, 0L, null, 0L, 0, false, 0, 0,
                        ((TypographyHolder) composer.consume(TypographyLocals.LOCAL)).bodyText, composer, 0, 0, 131070);
                composer.end(false);
            } else {
                composer.startReplaceGroup(2038248386);
                composer.end(false);
            }
            int count = pageCount;
            // With one page or fewer the counter is hidden, which also keeps `pageCount` 0 out of
            // the modulo below.
            if (count > 1) {
                composer.startReplaceGroup(2038287415);
                // `currentPage` 5 with 3 pages gives 5 % 3 + 1 = 3, shown as "3 / 3"; page 0 gives
                // "1 / 3". A negative page keeps its sign in Java, so -1 gives "0 / 3".
                MaterialText.text(currentPage % count + 1 + " / " + count, null, 0L, 0L, null, null, 0L, null, 0L, 0, false,
                        0, 0, ((TypographyHolder) composer.consume(TypographyLocals.LOCAL)).bodyText, composer, 0, 0, 131070);
                composer.end(false);
            } else {
                composer.startReplaceGroup(2038482498);
                composer.end(false);
            }
            DisplayText text = subtitle;
            // A null subtitle shows no text and only opens and closes an empty group.
            if (text != null) {
                composer.startReplaceGroup(2038529866);
                MaterialText.text(TextFormats.asString(text), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        ((TypographyHolder) composer.consume(TypographyLocals.LOCAL)).bodyText, composer, 0, 0, 131070);
                composer.end(false);
            } else {
                composer.startReplaceGroup(2038706690);
                composer.end(false);
            }
            // Closes the node opened by `startNode`.
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Argument order is `showIcon`, `pageCount`, then `currentPage`; swapping the two ints changes
     * both the counter and when it is hidden.
     */
    public PageIndicatorContent(boolean z, int i, int i2, DisplayText displayText) {
        this.showIcon = z;
        this.pageCount = i;
        this.currentPage = i2;
        this.subtitle = displayText;
    }
}
