/*
 * Draws a full-width column, centred horizontally with 16 units between children, that holds a
 * divider and, when there is more than one page, a "current / total" label. The index is wrapped
 * into range with modulo and shown one-based. Each branch opens its own group with a distinct key,
 * so both paths leave a group at the same position.
 */
package app.album;


import app.node.NodeFactory;
import app.node.UiNode;
import app.node.UiNodeSetters;

import app.material.Dividers;
import app.material.Texts;
import app.material.TypeScale;
import app.material.TypeScaleLocal;

import kotlin.jvm.functions.Function2;

import app.layout.ArrangementSpec;
import app.layout.Arrangements;
import app.layout.ColumnLayout;
import app.layout.ColumnPolicy;
import app.layout.Sizing;

import app.runtime.LocalMap;
import app.runtime.RuntimeOps;
import app.runtime.UiComposer;

import app.ui.Alignments;
import app.ui.HorizontalAlign;
import app.ui.ModifierOps;
import app.ui.ModifierRoot;
import app.ui.UiModifier;

public final class PageCounter implements Function2 {
    /**
     * Total number of pages. A value of 0 or 1 hides the label, which also keeps the modulo below
     * from dividing by zero.
     */
    public final int count;
    /**
     * Zero-based page position. Values past count wrap, but a negative index gives a label below
     * 1: for example, -1 with count 3 shows "0 / 3".
     */
    public final int index;

    public PageCounter(int count, int index) {
        this.count = count;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int flags = ((Number) obj2).intValue();
        UiComposer composer = (UiComposer) obj;
        if (composer.shouldRun(flags & 1, (flags & 3) != 2)) {
            HorizontalAlign align = Alignments.CENTER_HORIZONTAL;
            ArrangementSpec spacing = Arrangements.spaced(16);
            UiModifier fillWidth = Sizing.fillWidth(ModifierRoot.INSTANCE, 1.0f);
            ColumnPolicy columnPolicy = ColumnLayout.measurePolicy(spacing, align, composer, 54);
            // The key hash, locals and modifier are captured before the column node is opened and
            // then set on it.
            int keyHash = Long.hashCode(composer.keyHash);
            LocalMap locals = composer.currentLocals();
            UiModifier modifier = ModifierOps.materialize(fillWidth, composer);
            UiNode.Companion.getClass();
            NodeFactory factory = UiNodeSetters.FACTORY;
            composer.startNode();
            // While inserting, a fresh node is created. Otherwise the existing node is taken and
            // updated by the setters.
            if (composer.isInserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            RuntimeOps.setProperty(columnPolicy, UiNodeSetters.SET_MEASURE_POLICY, composer);
            RuntimeOps.setProperty(locals, UiNodeSetters.SET_LOCALS, composer);
            RuntimeOps.setKeyHash(composer, keyHash, UiNodeSetters.SET_KEY_HASH);
            RuntimeOps.applyUpdate(composer, UiNodeSetters.APPLY_UPDATE);
            RuntimeOps.setProperty(modifier, UiNodeSetters.SET_MODIFIER, composer);
            // The divider is drawn for every page count, including 0.
            Dividers.divider(null, 0L, 0.0f, 0L, 0, 0.0f, composer, 0, 63);
            int total = this.count;
            // The "current / total" label is shown only for more than one page.
            if (total > 1) {
                composer.startGroup(-520462581);
                // Example: index 4 and count 3 give 4 % 3 = 1, shown as "2 / 3".
                Texts.text((this.index % total) + 1 + " / " + total, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((TypeScale) composer.read(TypeScaleLocal.KEY)).body, composer, 0, 0, 131070);
                composer.endGroup(false);
            } else {
                // This branch opens and closes an empty group, so the group structure is kept when
                // there is no label.
                composer.startGroup(-520269420);
                composer.endGroup(false);
            }
            // Closes the column node opened by startNode.
            composer.endGroup(true);
        } else {
            composer.skipRest();
        }
        return kotlin.Unit.INSTANCE;
    }
}
