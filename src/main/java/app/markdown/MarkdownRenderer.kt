/*
 * Renders a markdown list node tree as Compose UI through direct Composer calls. renderList and
 * renderSpacedList are the entry points: each resolves two remembered default modifiers, builds a
 * bullet renderer from a consumed handler and the style, and hands off to renderListItems.
 * renderListItems lays out an indented column, derives a start number from the leading digits of
 * an item, and calls renderListItem for each item child. Each item becomes a row holding a marker
 * box and a content column whose children go through renderListItemChild. Every function packs
 * argument changes into a bit mask, with bit 0 for restarts and three bits per parameter, and
 * passes bits it already knows to callees so they skip that comparison. The object also maps
 * ItemDTO to Item.
 */
package app.markdown

import com.google.android.gms.internal.measurement.e4
import com.google.android.gms.internal.measurement.l4_2
import model.Item
import model.ItemDetails
import z.k1_2
import z.o1_2

object MarkdownRenderer {

    /**
     * Spaced entry point: reads a handler and a spacing value from composition locals and renders
     * through renderListItems. Caller-supplied modifiers are used only on the restart path or when
     * the body is skipped; otherwise the remembered defaults are used.
     */
    @JvmStatic
    fun renderSpacedList(
        content: String,
        node: sk.a_2,
        style: y2.n0_2,
        level: Int,
        markerModifier: xe.k_2,
        contentModifier: xe.k_2,
        composer: androidx.compose.runtime.Composer,
        changed: Int
    ) {
        composer.startRestartGroup(-616095724)
        // Every argument is compared regardless of the caller's bits, adding 4 if changed or 2 if
        // not in the slots at 4, 32, 256 and 2048 for content, node, style and level. 0x36000
        // fills both modifier slots so they never count as changed.
        val dirty = changed or (if (composer.changed(content)) 4 else 2) or (if (composer.changed(node)) 32 else 16) or
                (if (composer.changed(style)) 256 else 128) or (if (composer.changed(level)) 2048 else 1024) or 0x36000
        val resolvedMarkerModifier: xe.k_2
        val resolvedContentModifier: xe.k_2
        // 0x12493 keeps bit 0 and the low bit of each of the six slots, and the result equals
        // 74898 only when all six hold the unchanged value and bit 0 is clear. For example, a
        // changed content adds 4 instead of 2, bit 1 drops out of the masked value, and the body
        // runs.
        if (composer.shouldExecute((0x12493 and dirty) != 74898, dirty and 1)) {
            composer.startDefaults()
            // Bit 0 is set only by the restart lambda below, so the modifiers it hands back are
            // reused as they are unless composer.defaultsInvalid is true.
            if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                composer.skipToGroupEnd()
                resolvedMarkerModifier = markerModifier
                resolvedContentModifier = contentModifier
            } else {
                // Default modifiers are remembered across recompositions
                var rememberedMarker = composer.rememberedValue()
                val empty = androidx.compose.runtime.Composer.Empty
                if (rememberedMarker === empty) {
                    rememberedMarker = y2.y_2(28)
                    composer.updateRememberedValue(rememberedMarker)
                }
                // The first composer.rememberedValue() result is always cast to the marker modifier and the
                // second to the content modifier, so these two reads must keep their order.
                resolvedMarkerModifier = rememberedMarker as xe.k_2
                var rememberedContent = composer.rememberedValue()
                if (rememberedContent === empty) {
                    rememberedContent = y2.y_2(29)
                    composer.updateRememberedValue(rememberedContent)
                }
                resolvedContentModifier = rememberedContent as xe.k_2
            }
            composer.endDefaults()
            // Both values come from composition locals, so a new value from either provider makes
            // this call recompose.
            val handler = composer.consume(wc.d_2.a) as wc.c_2
            val spacing = (composer.consume(wc.d_2.f) as ad.h_2).d
            // The bullet slot (0x30000) and both modifier slots (0x6c00) are marked as known, so
            // renderListItems does not compare them. Content and node bits pass through unchanged,
            // and level moves from bits 10–11 to 7–8, so a changed level of 2048 arrives as 256.
            // style is not forwarded because it is captured by the bullet.
            renderListItems(
                content, node, level, resolvedMarkerModifier, resolvedContentModifier,
                h1.m_2.c(2129160445, yc.l_2(handler, content, level, style, spacing), composer), composer,
                (dirty and 0xe) or 0x30000 or (dirty and 0x70) or ((dirty shr 3) and 0x380) or 0x6c00
            )
        } else {
            // On a skip, the given modifiers are kept so the restart lambda can hand them back.
            composer.skipToGroupEnd()
            resolvedMarkerModifier = markerModifier
            resolvedContentModifier = contentModifier
        }
        // The restart lambda re-enters with bit 0 set and the resolved modifiers, so the reuse
        // branch above is taken.
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.d = { restartComposer: Any?, _: Any? ->
                renderSpacedList(
                    content, node, style, level, resolvedMarkerModifier, resolvedContentModifier,
                    restartComposer as androidx.compose.runtime.Composer, changed or 1
                )
            }
        }
    }

    /**
     * Renders one list item as a row: a marker box, then a column that passes every child of the
     * item to renderListItemChild. changed carries the slots for the first ten parameters;
     * changed1 carries contentModifier and bullet.
     */
    @JvmStatic
    fun renderListItem(
        content: String,
        node: sk.a_2,
        parent: sk.a_2,
        index: Int,
        number: Int,
        level: Int,
        components: xc.d_2,
        typography: ad.i,
        padding: ad.h_2,
        markerModifier: xe.k_2,
        contentModifier: xe.k_2,
        bullet: h1.g_2,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
        changed1: Int
    ) {
        composer.startRestartGroup(-1187627634)
        // Each block asks the composer only when the caller left that slot empty. renderListItems
        // always fills the parent slot, for example, so parent is never compared here.
        var dirty = if ((changed and 6) == 0) {
            (if (composer.changed(content)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(node)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.changed(parent)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.changed(index)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composer.changed(number)) 16384 else 8192)
        }
        if ((changed and 0x30000) == 0) {
            dirty = dirty or (if (composer.changed(level)) 131072 else 65536)
        }
        if ((changed and 0x180000) == 0) {
            dirty = dirty or (if (composer.changed(components)) 1048576 else 524288)
        }
        if ((changed and 0xc00000) == 0) {
            dirty = dirty or (if (composer.changed(typography)) 8388608 else 4194304)
        }
        if ((changed and 0x6000000) == 0) {
            dirty = dirty or (if (composer.changed(padding)) 67108864 else 33554432)
        }
        val dirtyAll = if ((changed and 0x30000000) == 0) {
            // Modifiers and bullet are compared by instance identity through changedInstance
            // rather than by equality.
            dirty or (if (composer.changedInstance(markerModifier)) 536870912 else 268435456)
        } else {
            dirty
        }
        var dirty1 = if ((changed1 and 6) == 0) {
            changed1 or (if (composer.changedInstance(contentModifier)) 4 else 2)
        } else {
            changed1
        }
        if ((changed1 and 0x30) == 0) {
            dirty1 = dirty1 or (if (composer.changedInstance(bullet)) 32 else 16)
        }
        // The body is skipped only when all ten slots of dirtyAll (masked with 0x12492493 and
        // compared to 0x12492492) and both slots of dirty1 (masked with 0x13 and compared to 0x12)
        // report unchanged and bit 0 is clear.
        if (composer.shouldExecute((dirtyAll and 0x12492493) != 306783378 || (dirty1 and 0x13) != 18, dirtyAll and 1)) {
            // Only the second child can become the leading marker, and only when its type is
            // wk.e.d. A missing or differently typed child leaves the marker to the bullet.
            var leadingNode = node.a().getOrNull(1) as sk.a_2?
            if (leadingNode == null || leadingNode.a != wk.e.d) {
                leadingNode = null
            }
            val parentType = parent.a
            // The node searched for depends on the parent list type: rk.a_2.g0 under rk.a_2.c,
            // rk.a_2.d0 under rk.a_2.b, and nothing for any other parent, in which case the bullet
            // receives null.
            val bulletNode = if (parentType == rk.a_2.c) {
                wb.b_2.o(node, rk.a_2.g0)
            } else if (parentType == rk.a_2.b) {
                wb.b_2.o(node, rk.a_2.d0)
            } else {
                null
            }
            // Created once with yc.j_2(0) and kept in this slot, so each recomposition reuses the
            // same instance.
            var rememberedSemantics = composer.rememberedValue()
            if (rememberedSemantics === androidx.compose.runtime.Composer.Empty) {
                rememberedSemantics = yc.j_2(0)
                composer.updateRememberedValue(rememberedSemantics)
            }
            val semanticsProperties = rememberedSemantics as xe.k_2
            val rowModifier = z.d_2.v(
                o1_2.d(v2.p_2.a(n1.o_2.b, true, semanticsProperties), 1.0f),
                0.0f, padding.c, 0.0f, padding.d, 5
            )
            val rowPolicy = k1_2.a(z.j_2.a, n1.c_2.w, composer, 0)
            val rowKeyHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
            val rowLocals = composer.currentCompositionLocalMap
            val rowMaterialized = n1.a_2.c(rowModifier, composer)
            val nodeFactory = n2.f_2.b
            // Three layout nodes open here and close with the three endNode calls: the row, the
            // marker box inside it, and then the content column. Each node is created when
            // inserting and reused otherwise, and then gets its measure policy, locals, key hash
            // and modifier in that order.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = n2.f_2.e_2
            z0.q_2.G(rowPolicy, setMeasurePolicy, composer)
            val setLocals = n2.f_2.d
            z0.q_2.G(rowLocals, setLocals, composer)
            val setKeyHash = n2.f_2.f
            z0.q_2.x(composer, rowKeyHash, setKeyHash)
            val setModifierCheck = n2.f_2.g
            z0.q_2.C(composer, setModifierCheck)
            val setModifier = n2.f_2.c
            z0.q_2.G(rowMaterialized, setModifier, composer)
            val rowScope = z.m1_2.a
            val markerBoxModifier = markerModifier.invoke(rowScope) as n1.r_2
            val boxPolicy = z.p_2.d(n1.c_2.n, false)
            val boxKeyHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
            val boxLocals = composer.currentCompositionLocalMap
            val boxMaterialized = n1.a_2.c(markerBoxModifier, composer)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            z0.q_2.G(boxPolicy, setMeasurePolicy, composer)
            z0.q_2.G(boxLocals, setLocals, composer)
            r0.l_2.u(boxKeyHash, composer, setKeyHash, composer, setModifierCheck)
            z0.q_2.G(boxMaterialized, setModifier, composer)
            // The two branches use distinct replace-group keys, so switching between leading node
            // and bullet replaces the previous branch's content.
            if (leadingNode != null) {
                composer.startReplaceGroup(-1636008968)
                // Nested content is tagged one level deeper than this list, so level 0 yields
                // markdown_list_depth 1.
                val attributes = e4.r("markdown_list_depth" to (level + 1))
                val model = xc.e(content, leadingNode, typography, attributes)
                components.t.invoke(model, composer, 0)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-1635656746)
                // Index and number move from bits 10–11 and 13–14 down to bits 1–2 and 4–5 (mask
                // 0x7e), so a changed index of 2048 arrives as 4. The bullet's slot in dirty1
                // moves from bits 4–5 up to bits 10–11.
                bullet.invoke(
                    index, number, bulletNode, composer,
                    ((dirtyAll shr 9) and 0x7e) or ((dirty1 shl 6) and 0x1c00)
                )
                composer.endReplaceGroup()
            }
            composer.endNode()
            val columnModifier = contentModifier.invoke(rowScope) as n1.r_2
            val columnPolicy = z.u_2.a(z.j_2.c, n1.c_2.z, composer, 0)
            val columnKeyHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
            val columnLocals = composer.currentCompositionLocalMap
            val columnMaterialized = n1.a_2.c(columnModifier, composer)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            z0.q_2.G(columnPolicy, setMeasurePolicy, composer)
            z0.q_2.G(columnLocals, setLocals, composer)
            r0.l_2.u(columnKeyHash, composer, setKeyHash, composer, setModifierCheck)
            z0.q_2.G(columnMaterialized, setModifier, composer)
            composer.startReplaceGroup(1146309990)
            // Content moves from slot 0 up to slot 1, and level, components and typography each
            // shift down nine bits into slots 2, 3 and 4. The child's own slot stays empty, so
            // each child node is compared in renderListItemChild.
            for (child in node.a() as List<sk.a_2>) {
                val shifted = dirtyAll shr 9
                renderListItemChild(
                    child, content, level, components, typography, composer,
                    ((dirtyAll shl 3) and 0x70) or (shifted and 0x380) or (shifted and 0x1c00) or (shifted and 0xe000)
                )
            }
            composer.endReplaceGroup()
            // Closes the content column and then the row; the marker box was closed before the
            // column opened.
            composer.endNode()
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            // changed1 is passed back as it was; only the first word gets bit 0.
            scope.d = { restartComposer: Any?, _: Any? ->
                renderListItem(
                    content, node, parent, index, number, level, components, typography, padding,
                    markerModifier, contentModifier, bullet, restartComposer as androidx.compose.runtime.Composer, changed or 1, changed1
                )
            }
        }
    }

    /**
     * Lays out a list node as a column and renders each child of type rk.a_2.d as an item.
     * Padding, components and typography are read from composition locals here and passed down, so
     * the functions below do not consume them again.
     */
    @JvmStatic
    fun renderListItems(
        content: String,
        node: sk.a_2,
        level: Int,
        markerModifier: xe.k_2,
        contentModifier: xe.k_2,
        bullet: h1.g_2,
        composer: androidx.compose.runtime.Composer,
        changed: Int
    ) {
        val listItemType = rk.a_2.d
        composer.startRestartGroup(-782284046)
        var dirty = if ((changed and 6) == 0) {
            (if (composer.changed(content)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(node)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.changed(level)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.changedInstance(markerModifier)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composer.changedInstance(contentModifier)) 16384 else 8192)
        }
        val dirtyAll = if ((0x30000 and changed) == 0) {
            dirty or (if (composer.changedInstance(bullet)) 131072 else 65536)
        } else {
            dirty
        }
        // Same skip rule as the entry points: 0x12493 masked and compared with 74898 over six
        // slots.
        if (composer.shouldExecute((dirtyAll and 0x12493) != 74898, dirtyAll and 1)) {
            val padding = composer.consume(wc.d_2.f) as ad.h_2
            val components = composer.consume(wc.d_2.l) as xc.d_2
            val typography = composer.consume(wc.d_2.e) as ad.i
            // The indent grows linearly with depth: level 0 gives none, and level 2 gives twice
            // padding.e.
            val indent = padding.e * level
            val vertical = padding.b
            val listModifier = z.d_2.v(n1.o_2.b, indent, vertical, 0.0f, vertical, 4)
            val columnPolicy = z.u_2.a(z.j_2.c, n1.c_2.z, composer, 0)
            val keyHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
            val locals = composer.currentCompositionLocalMap
            val materialized = n1.a_2.c(listModifier, composer)
            val nodeFactory = n2.f_2.b
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            z0.q_2.G(columnPolicy, n2.f_2.e_2, composer)
            z0.q_2.G(locals, n2.f_2.d, composer)
            z0.q_2.x(composer, keyHash, n2.f_2.f)
            z0.q_2.C(composer, n2.f_2.g)
            z0.q_2.G(materialized, n2.f_2.c, composer)
            // The leading digits of the first item's text give the starting number, 1 by default
            val firstItem = wb.b_2.o(node, listItemType)
            val startNumber: Int
            if (firstItem != null) {
                val itemText = l4_2.D(firstItem, content)
                if (itemText != null) {
                    var digits: String = itemText
                    val length = digits.length
                    // Stops at the first non-digit and keeps the prefix; text made only of digits
                    // is kept whole. "12. text" gives 12, while "- text" gives an empty prefix and
                    // so 1, and a prefix too large for Int also falls back to 1.
                    for (i in 0 until length) {
                        if (!Character.isDigit(digits[i])) {
                            digits = digits.substring(0, i)
                            break
                        }
                    }
                    startNumber = digits.toIntOrNull() ?: 1
                } else {
                    startNumber = 1
                }
            } else {
                startNumber = 1
            }
            composer.startReplaceGroup(1054034894)
            var itemIndex = 0
            // itemIndex counts only item children, so other children do not shift the indices, and
            // every item gets the same startNumber. Each non-item child still opens an empty group
            // with its own key.
            for (element in node.a()) {
                val child = element as sk.a_2
                if (child.a == listItemType) {
                    composer.startReplaceGroup(909500226)
                    // Content and marker bits pass through, with the marker moving from bits 10–11
                    // to 28–29. This node's bits fill the item's parent slot (4–5 to 7–8), and
                    // level moves from 7–8 to 16–17. contentModifier and bullet go from 13–14 and
                    // 16–17 into changed1 bits 1–2 and 4–5. The item node, index, number,
                    // components, typography and padding are compared inside renderListItem.
                    renderListItem(
                        content, child, node, itemIndex, startNumber, level, components, typography, padding,
                        markerModifier, contentModifier, bullet, composer,
                        ((dirtyAll shl 18) and 0x70000000) or
                                ((dirtyAll and 0xe) or ((dirtyAll shl 3) and 0x380) or ((dirtyAll shl 9) and 0x70000)),
                        (dirtyAll shr 12) and 0x7e
                    )
                    itemIndex++
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(910095085)
                    composer.endReplaceGroup()
                }
            }
            composer.endReplaceGroup()
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.d = { restartComposer: Any?, _: Any? ->
                renderListItems(
                    content, node, level, markerModifier, contentModifier, bullet,
                    restartComposer as androidx.compose.runtime.Composer, changed or 1
                )
            }
        }
    }

    /**
     * Renders one child of a list item by its type: rk.a_2.c and rk.a_2.b nodes go to components.o
     * and components.p with a model tagged one level deeper, and every other node goes to l4_2.a
     * with the literal false.
     */
    @JvmStatic
    fun renderListItemChild(
        node: sk.a_2,
        content: String,
        level: Int,
        components: xc.d_2,
        typography: ad.i,
        composer: androidx.compose.runtime.Composer,
        changed: Int
    ) {
        composer.startRestartGroup(-878038875)
        var dirty = if ((changed and 6) == 0) {
            (if (composer.changed(node)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(content)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.changed(level)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.changed(components)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composer.changed(typography)) 16384 else 8192)
        }
        // 0x2493 covers bit 0 and the five slots, and 9362 means all five are unchanged with bit 0
        // clear.
        if (composer.shouldExecute((dirty and 0x2493) != 9362, dirty and 1)) {
            val type = node.a
            if (type == rk.a_2.c) {
                composer.startReplaceGroup(-1305047211)
                val attributes = e4.r("markdown_list_depth" to (level + 1))
                val model = xc.e(content, node, typography, attributes)
                components.o.invoke(model, composer, 0)
                composer.endReplaceGroup()
            } else if (type == rk.a_2.b) {
                composer.startReplaceGroup(-1304693997)
                val attributes = e4.r("markdown_list_depth" to (level + 1))
                val model = xc.e(content, node, typography, attributes)
                components.p.invoke(model, composer, 0)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-1304352439)
                // node stays in slot 0, components moves from bits 10–11 to 4–5, and content moves
                // from 4–5 to 7–8. 0xc00 marks the constant false in slot 3 as known.
                l4_2.a(
                    node, components, content, false, composer,
                    ((dirty shl 3) and 0x380) or ((dirty and 0xe) or 0xc00 or ((dirty shr 6) and 0x70)), 0
                )
                composer.endReplaceGroup()
            }
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.d = { restartComposer: Any?, _: Any? ->
                renderListItemChild(
                    node, content, level, components, typography,
                    restartComposer as androidx.compose.runtime.Composer, changed or 1
                )
            }
        }
    }

    /**
     * Same flow and bit handling as renderSpacedList. Its defaults are built with 26 and 27, the
     * handler comes from wc.d_2.b, and the bullet from yc.m_2 receives no spacing value.
     */
    @JvmStatic
    fun renderList(
        content: String,
        node: sk.a_2,
        style: y2.n0_2,
        level: Int,
        markerModifier: xe.k_2,
        contentModifier: xe.k_2,
        composer: androidx.compose.runtime.Composer,
        changed: Int
    ) {
        composer.startRestartGroup(-930130971)
        val dirty = changed or (if (composer.changed(content)) 4 else 2) or (if (composer.changed(node)) 32 else 16) or
                (if (composer.changed(style)) 256 else 128) or (if (composer.changed(level)) 2048 else 1024) or 0x36000
        val resolvedMarkerModifier: xe.k_2
        val resolvedContentModifier: xe.k_2
        if (composer.shouldExecute((0x12493 and dirty) != 74898, dirty and 1)) {
            composer.startDefaults()
            if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                composer.skipToGroupEnd()
                resolvedMarkerModifier = markerModifier
                resolvedContentModifier = contentModifier
            } else {
                // Default modifiers are remembered across recompositions
                var rememberedMarker = composer.rememberedValue()
                val empty = androidx.compose.runtime.Composer.Empty
                if (rememberedMarker === empty) {
                    rememberedMarker = y2.y_2(26)
                    composer.updateRememberedValue(rememberedMarker)
                }
                resolvedMarkerModifier = rememberedMarker as xe.k_2
                var rememberedContent = composer.rememberedValue()
                if (rememberedContent === empty) {
                    rememberedContent = y2.y_2(27)
                    composer.updateRememberedValue(rememberedContent)
                }
                resolvedContentModifier = rememberedContent as xe.k_2
            }
            composer.endDefaults()
            val handler = composer.consume(wc.d_2.b) as wc.c_2
            renderListItems(
                content, node, level, resolvedMarkerModifier, resolvedContentModifier,
                h1.m_2.c(-1726535652, yc.m_2(handler, content, level, style), composer), composer,
                ((dirty shr 3) and 0x380) or ((dirty and 0xe) or 0x30000 or (dirty and 0x70)) or 0x6c00
            )
        } else {
            composer.skipToGroupEnd()
            resolvedMarkerModifier = markerModifier
            resolvedContentModifier = contentModifier
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            // Restarting with bit 0 set reuses the resolved modifiers instead of reading the
            // remembered defaults again.
            scope.d = { restartComposer: Any?, _: Any? ->
                renderList(
                    content, node, style, level, resolvedMarkerModifier, resolvedContentModifier,
                    restartComposer as androidx.compose.runtime.Composer, changed or 1
                )
            }
        }
    }

    /**
     * Replaces each null field with an empty string, zero, false, an empty list or ItemDetails(),
     * and sends details and each part through their own mappers. Item's constructor is called
     * positionally, so this argument order must match its parameters.
     */
    @JvmStatic
    fun ItemDTO.toItem(): Item {
        val resolvedName = name ?: ""
        val resolvedId = id ?: 0L
        val resolvedDescription = description ?: ""
        val resolvedActive = active ?: false
        val resolvedCount = count ?: 0
        val resolvedTimestamp = timestamp ?: 0L
        val resolvedAmount = amount ?: 0.0
        val resolvedNote = note ?: ""
        val detailsDto = details
        val resolvedDetails = if (detailsDto != null) ItemDetailsDTOMapper.toItemDetails(detailsDto) else ItemDetails()
        // A null parts list becomes empty; a present list is mapped element by element, keeping
        // its order.
        val resolvedParts = parts?.map { ItemPartDTOMapper.toItemPart(it) } ?: emptyList()
        val resolvedLabels = labels ?: emptyList()
        return Item(
            resolvedName, resolvedId, resolvedDescription, resolvedActive, resolvedCount, resolvedTimestamp,
            resolvedAmount, resolvedNote, resolvedDetails, resolvedParts, resolvedLabels
        )
    }
}
