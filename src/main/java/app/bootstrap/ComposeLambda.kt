/*
 * Bundles many unrelated callbacks into one three-argument function object. caseIndex, fixed at
 * construction with a single captured value, picks which body invoke runs, and any index outside 0
 * to 15 runs the animated gradient body. The composable bodies take a Composer as the second
 * argument, read and write remembered slots in a fixed order, and then either build layout nodes
 * or return a Modifier. The other bodies are plain callbacks: reporting an error, adding route
 * placeholders, releasing a lock or semaphore, applying a text selection or forwarding a drag
 * position. Case 2 creates and remembers a case 3 instance over the same SizeCache, so measuring
 * reads the size that composition last stored.
 */
package app.bootstrap

import actions.StateLambda
import animation.Easings
import animation.RepeatMode
import animation.animateFloat
import animation.infiniteRepeatable
import animation.rememberTransition
import animation.tween
import app.album.AlbumDialogModel
import app.album.DeferredAction
import app.album.DialogComposables
import app.settings.ui2.ScaffoldKt
import attributes.AttributeEntry
import attributes.AttributeWriter
import callbacks.ErrorCallback
import checks.failArgument
import composables.ComposableBlock
import dispatch.IndexedLambda
import drawing.background
import edit.EditableText
import editing.TextFieldValue
import font.DefaultFontResolver
import font.FontResolver
import font.FontWeight
import graphics.Color
import graphics.LinearGradient
import graphics.SolidColor
import i18n.localized
import icons.AppIcons
import input.PointerChange
import layout.Arrangements
import layout.LayoutWeight
import layout.RowScopeImpl
import layout.Spacer
import layout.boxPolicy
import layout.columnPolicy
import layout.fillMaxWidth
import layout.paddingAll
import layout.paddingSides
import layout.rowPolicy
import layout.size
import layout.width
import lists.TextItem
import material.Button
import material.ColorScheme
import material.ColorSchemes
import material.Icon
import material.Text
import material.Typography
import material.TypographyLocals
import measure.Measurable
import measure.MeasureScope
import measure.layoutWith
import models.ConnectionInfo
import models.FolderItem
import navtypes.CollectionNavType
import node.NodeOps
import placement.PlaceLambda
import platform.Locals
import routes.RouteBuilder
import routing.ParamKind
import runtime.Composer
import runtime.MutableState
import runtime.Slots
import runtime.State
import runtime.applyNode
import runtime.mutableStateOf
import runtime.setKeyHash
import runtime.setNode
import selection.MagnifierLambda
import selection.SelectionMagnifier
import selection.SelectionModes
import serial.Serializer
import shapes.Shape
import sync.Lock
import sync.LockWaiter
import sync.Semaphore
import text.TextRanges
import app.di.TextStyle
import text.packRange
import text.resolveDefaults
import textfield.HandleState
import textfield.SizeCache
import textfield.TextDragState
import textfield.computeMinSize
import ui.Alignment
import androidx.compose.ui.Modifier
import ui.composed
import ui.materialize
import unit.Constraints
import unit.Density
import unit.IntSize
import unit.LayoutDirection
import vector.PathBuilder
import vector.VectorBuilder
import vector.VectorDefaults

// Several lambdas merged into one class; caseIndex selects the body that runs.
class ComposeLambda(val caseIndex: Int, val captured: Any?) : (Any?, Any?, Any?) -> Any? {
    /**
     * Builds the case 10 instance with the lock as its captured value, so invoking it clears the
     * lock's owner and then unlocks it.
     */
    constructor(lock: Lock, waiter: LockWaiter) : this(10, lock)

    /**
     * Each case casts its arguments and captured value to the types it expects, so a wrong type
     * throws ClassCastException. The return value is Unit for side-effect cases, a Boolean for
     * case 12, and a node, layout result or Modifier for the others.
     */
    override fun invoke(first: Any?, second: Any?, third: Any?): Any {
        return when (caseIndex) {
            0 -> {
                // Passes the Throwable from the first argument to the captured ErrorCallback. The
                // second and third arguments are ignored.
                val callback = captured as ErrorCallback
                val error = first as Throwable
                callback.invoke(error)
                Unit
            }

            1 -> {
                // Accepts only a null first argument and throws for anything else. It then returns
                // a new IndexedLambda with index 3 that carries the third argument and the
                // captured value.
                if (first != null) throw ClassCastException()
                IndexedLambda(3, third, captured)
            }

            2 -> { // Minimum size modifier for a text style
                val style = captured as TextStyle
                val composer = second as Composer
                // Opens a replace group that is closed by composer.end(false) before returning.
                // The four remembered slots below are read inside it in the same order on every
                // pass: resolved style, font state, size cache, measure lambda.
                composer.startReplaceGroup(1582736677)
                val density = composer.consume(Locals.LocalDensity) as Density
                val fontResolver = composer.consume(Locals.LocalFontResolver) as FontResolver
                val layoutDirection = composer.consume(Locals.LocalLayoutDirection) as LayoutDirection
                // Uses the non-short-circuit or, so both changed checks run on every pass and the
                // sequence of composer calls does not depend on the first result.
                val styleChanged = composer.changed(style) or composer.changed(layoutDirection.ordinal)
                var resolvedSlot = composer.rememberedValue()
                if (styleChanged || resolvedSlot === Slots.Empty) {
                    // Fills in the style's unset values for the current layout direction. The
                    // result is remembered and recomputed only when the style or the direction
                    // ordinal changes.
                    resolvedSlot = resolveDefaults(style, layoutDirection)
                    composer.updateRememberedValue(resolvedSlot)
                }
                val resolvedStyle = resolvedSlot as TextStyle
                val fontChanged = composer.changed(fontResolver) or composer.changed(resolvedStyle)
                var fontSlot = composer.rememberedValue()
                if (fontChanged || fontSlot === Slots.Empty) {
                    val spanStyle = resolvedStyle.spanStyle
                    // Casts the resolver to DefaultFontResolver, so any other FontResolver
                    // implementation fails here. Span attributes that are absent fall back to
                    // FontWeight.Normal, a style value of 0 and a synthesis value of 65535.
                    fontSlot = (fontResolver as DefaultFontResolver).resolve(
                        spanStyle.fontFamily,
                        spanStyle.fontWeight ?: FontWeight.Normal,
                        spanStyle.fontStyle?.value ?: 0,
                        spanStyle.fontSynthesis?.value ?: 65535
                    )
                    composer.updateRememberedValue(fontSlot)
                }
                // The remembered resolve result is kept as a State, and its current value is read
                // below each time this runs.
                val fontState = fontSlot as State<*>
                var cacheSlot = composer.rememberedValue()
                // Creates the cache only the first time. At that point the minimum size comes from
                // the raw style, not the resolved one.
                if (cacheSlot === Slots.Empty) {
                    val initialFont = fontState.value
                    val newCache = SizeCache()
                    cacheSlot = newCache
                    newCache.layoutDirection = layoutDirection
                    newCache.density = density
                    newCache.fontResolver = fontResolver
                    newCache.style = style
                    newCache.font = initialFont
                    // On that first pass cache.style holds the raw style. If resolving changed
                    // anything, the comparison below sees a difference and recomputes the size
                    // from the resolved style straight away.
                    newCache.minSize = computeMinSize(style, density, fontResolver)
                    composer.updateRememberedValue(cacheSlot)
                }
                val cache = cacheSlot as SizeCache
                // Reads the font value again on every pass, so a font that finishes resolving
                // later shows up as a difference against cache.font.
                val resolvedFont = fontState.value
                // Recompute the minimum size only when one of its inputs changed
                if (layoutDirection != cache.layoutDirection || density != cache.density ||
                    fontResolver != cache.fontResolver || resolvedStyle != cache.style || resolvedFont != cache.font
                ) {
                    // Updates the existing cache in place rather than replacing it. The identity
                    // check below therefore keeps the remembered measure lambda, which reads the
                    // new minSize the next time it measures.
                    cache.layoutDirection = layoutDirection
                    cache.density = density
                    cache.fontResolver = fontResolver
                    cache.style = resolvedStyle
                    cache.font = resolvedFont
                    cache.minSize = computeMinSize(resolvedStyle, density, fontResolver)
                }
                val cacheChanged = composer.changedInstance(cache)
                var measureSlot = composer.rememberedValue()
                if (cacheChanged || measureSlot === Slots.Empty) {
                    // The case 3 instance captures this same cache and reads cache.minSize at
                    // measure time, not at creation.
                    measureSlot = ComposeLambda(3, cache)
                    composer.updateRememberedValue(measureSlot)
                }
                @Suppress("UNCHECKED_CAST")
                val result = layoutWith(Modifier, measureSlot as (Any?, Any?, Any?) -> Any?)
                composer.end(false)
                result
            }

            3 -> { // Measures with the cached minimum size as lower bound
                val cache = captured as SizeCache
                val scope = first as MeasureScope
                val measurable = second as Measurable
                val constraints = third as Constraints
                // minSize packs the width in the high 32 bits and the height in the low 32 bits.
                // For example, a width of 120 and a height of 48 is stored as (120 shl 32) or 48.
                val minSize = cache.minSize
                val packed = constraints.value
                val minWidth = Constraints.minWidth(packed)
                // Each packed value is clamped into the incoming min..max range for its axis. For
                // example, with a width range of 0 to 100, a stored width of 120 becomes 100, and
                // a height of 48 within 0 to 200 stays 48. The replacement values therefore never
                // leave the range the parent allows.
                val placeable = measurable.measure(
                    Constraints.copy(
                        packed,
                        (minSize shr 32).toInt().coerceIn(minWidth, Constraints.maxWidth(packed)),
                        0,
                        (minSize and 0xffffffffL).toInt()
                            .coerceIn(Constraints.minHeight(packed), Constraints.maxHeight(packed)),
                        0,
                        10
                    )
                )
                // Reports the measured placeable's own size with no alignment lines, and
                // PlaceLambda places the placeable.
                scope.layout(placeable.width, placeable.height, emptyMap(), PlaceLambda(placeable, 1))
            }

            4 -> { // Adds an argument placeholder to the route
                // Called with the argument index, its name and its nav type. The route is built by
                // mutating the captured builder, and the case returns Unit.
                val builder = captured as RouteBuilder
                val index = first as Int
                val argName = second as String
                // Collection types and optional arguments go into the query, the rest into the path
                val kind = if (third !is CollectionNavType &&
                    !(builder.serializer as Serializer<*>).descriptor.isElementOptional(index)
                ) ParamKind.PATH else ParamKind.QUERY
                when (kind) {
                    ParamKind.PATH -> {
                        val segment = "{$argName}"
                        // Appends a slash and the braced name to the existing path. For example, a
                        // path of "detail" with argument id becomes "detail/{id}".
                        builder.path = (builder.path as String) + "/" + segment
                    }

                    // The query entry uses the argument name as the key and the braced name as the
                    // value.
                    ParamKind.QUERY -> builder.addQuery(argName, "{$argName}")
                }
                Unit
            }

            5 -> {
                val item = captured as TextItem
                val composer = second as Composer
                val changed = third as Int
                // When composer.shouldExecute returns false, the body is skipped with
                // skipToGroupEnd and the previous output is kept. Cases 5 to 9 all use this same
                // guard on the changed flags.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val title = item.title
                    val style = (composer.consume(TypographyLocals.LocalTypography) as Typography).titleMedium
                    val color = (composer.consume(ColorSchemes.LocalColorScheme) as ColorScheme).primary
                    // Draws the item's title in the theme's titleMedium style and primary color,
                    // read from the current composition locals.
                    Text(
                        title, paddingSides(Modifier, 0.0f, 8f, 1), color, 0L, null, null, 0L, null, 0L, 0, false,
                        0, 0, style, composer, 48, 0, 131064
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            6 -> { // Padded box around the card content
                val content = captured as ComposableBlock
                val composer = second as Composer
                val changed = third as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = paddingAll(Modifier, 16f)
                    val measurePolicy = boxPolicy(Alignment.TopStart, false)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentLocals()
                    val materialized = materialize(modifier, composer)
                    val factory = NodeOps.Constructor
                    // Reuses the existing layout node when recomposing and creates one from
                    // NodeOps.Constructor only while inserting. Either way the node is open until
                    // end(true).
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // Sets the measure policy, locals and key hash, runs the attach operation, and
                    // only then sets the materialized modifier, all before any children are
                    // emitted. The same order is repeated in cases 7, 8 and 9.
                    setNode(measurePolicy, NodeOps.SetMeasurePolicy, composer)
                    setNode(locals, NodeOps.SetLocals, composer)
                    setKeyHash(composer, keyHash, NodeOps.SetKeyHash)
                    applyNode(composer, NodeOps.OnAttach)
                    setNode(materialized, NodeOps.SetModifier, composer)
                    // The content runs while the box node is open, so whatever it emits becomes
                    // that node's children.
                    content.invoke(composer, 0)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            7 -> { // Row with the current connection
                val connection = captured as MutableState<*>
                val composer = second as Composer
                val changed = third as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = fillMaxWidth(Modifier, 1.0f)
                    val verticalAlignment = Alignment.CenterVertically
                    val measurePolicy = rowPolicy(Arrangements.spacedBy(10f), verticalAlignment, composer, 54)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentLocals()
                    val materialized = materialize(modifier, composer)
                    val factory = NodeOps.Constructor
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    setNode(measurePolicy, NodeOps.SetMeasurePolicy, composer)
                    setNode(locals, NodeOps.SetLocals, composer)
                    setKeyHash(composer, keyHash, NodeOps.SetKeyHash)
                    applyNode(composer, NodeOps.OnAttach)
                    setNode(materialized, NodeOps.SetModifier, composer)
                    // The status icon comes first in the row at 32 units, tinted with the primary
                    // color.
                    val icon = AppIcons.statusIcon()
                    val iconModifier = size(Modifier, 32f)
                    val colorLocal = ColorSchemes.LocalColorScheme
                    Icon(icon, null, iconModifier, (composer.consume(colorLocal) as ColorScheme).primary, composer, 432, 0)
                    // The label depends on the connection value. An empty tvName shows the
                    // no-connection text. A non-empty tvName with an empty albumName shows the
                    // current-tv prefix plus tvName. When both are set, it shows the current-album
                    // prefix plus albumName. The state value is read again for each check.
                    var label = localized("no_album_connection")
                    if ((connection.value as ConnectionInfo).tvName.length > 0) {
                        val prefix: String
                        val name: String
                        if ((connection.value as ConnectionInfo).albumName.length == 0) {
                            prefix = localized("current_tv")
                            name = (connection.value as ConnectionInfo).tvName
                        } else {
                            prefix = localized("current_album")
                            name = (connection.value as ConnectionInfo).albumName
                        }
                        label = prefix + name
                    }
                    val style = (composer.consume(TypographyLocals.LocalTypography) as Typography).titleSmall
                    if (!(1.0f > 0.0)) {
                        failArgument("invalid weight; must be greater than zero")
                    }
                    // A weight of 1 with fill set lets the label take the width the row has left
                    // after the icon and spacing.
                    val weight = LayoutWeight(1.0f, true)
                    val fontWeight = FontWeight.SemiBold
                    // The label is drawn semi-bold in the titleSmall style with the onSurface
                    // color.
                    Text(
                        label, weight, (composer.consume(colorLocal) as ColorScheme).onSurface, 0L, fontWeight, null,
                        0L, null, 0L, 0, false, 0, 0, style, composer, 1572864, 0, 131000
                    )
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            8 -> { // Row with two dialog buttons
                val dialog = captured as AlbumDialogModel
                val composer = second as Composer
                val changed = third as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The row spans the full width, is padded by 10 units, and uses the same
                    // 10-unit spacing between its two buttons.
                    val fullWidth = fillMaxWidth(Modifier, 1.0f)
                    val spacing = 10f
                    val modifier = paddingSides(fullWidth, 0.0f, spacing, 1)
                    val verticalAlignment = Alignment.CenterVertically
                    val measurePolicy = rowPolicy(Arrangements.spacedBy(spacing), verticalAlignment, composer, 54)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentLocals()
                    val materialized = materialize(modifier, composer)
                    val factory = NodeOps.Constructor
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    setNode(measurePolicy, NodeOps.SetMeasurePolicy, composer)
                    setNode(locals, NodeOps.SetLocals, composer)
                    setKeyHash(composer, keyHash, NodeOps.SetKeyHash)
                    applyNode(composer, NodeOps.OnAttach)
                    setNode(materialized, NodeOps.SetModifier, composer)
                    val rowScope = RowScopeImpl.Instance
                    // Both buttons get a weight of 1 in the row scope, so they are given equal
                    // shares of the row width.
                    val firstModifier = RowScopeImpl.weight(rowScope, Modifier, 1.0f)
                    // Each button's click action is remembered in its own slot and rebuilt only
                    // when the dialog instance changes. The first button uses DeferredAction index
                    // 2 and the second uses index 3.
                    val firstChanged = composer.changedInstance(dialog)
                    var firstAction = composer.rememberedValue()
                    if (firstChanged || firstAction === Slots.Empty) {
                        firstAction = DeferredAction(dialog, 2)
                        composer.updateRememberedValue(firstAction)
                    }
                    @Suppress("UNCHECKED_CAST")
                    Button(
                        firstAction as () -> Unit, firstModifier, false, null, null, null, null, null, null,
                        DialogComposables.contentSlotO, composer, 805306368, 508
                    )
                    val secondChanged = composer.changedInstance(dialog)
                    var secondAction = composer.rememberedValue()
                    if (secondChanged || secondAction === Slots.Empty) {
                        secondAction = DeferredAction(dialog, 3)
                        composer.updateRememberedValue(secondAction)
                    }
                    @Suppress("UNCHECKED_CAST")
                    Button(
                        secondAction as () -> Unit, RowScopeImpl.weight(rowScope, Modifier, 1.0f), false, null, null,
                        null, null, null, null, DialogComposables.contentSlotP, composer, 805306368, 508
                    )
                    // Closes the row node after both buttons have been emitted as its children.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            9 -> { // Folder card row
                val folder = captured as FolderItem
                val composer = second as Composer
                val changed = third as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The row spans the full width with 16 units of padding on all sides. Its
                    // children are placed from the start and centered vertically.
                    val fullWidth = fillMaxWidth(Modifier, 1.0f)
                    val padding = 16f
                    val modifier = paddingAll(fullWidth, padding)
                    val verticalAlignment = Alignment.CenterVertically
                    val measurePolicy = rowPolicy(Arrangements.Start, verticalAlignment, composer, 48)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentLocals()
                    val materialized = materialize(modifier, composer)
                    val factory = NodeOps.Constructor
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // The node operation handles are kept in locals so the nested column below can
                    // reuse them, together with the same factory.
                    val setMeasurePolicy = NodeOps.SetMeasurePolicy
                    setNode(measurePolicy, setMeasurePolicy, composer)
                    val setLocals = NodeOps.SetLocals
                    setNode(locals, setLocals, composer)
                    val setKeyHashOp = NodeOps.SetKeyHash
                    setKeyHash(composer, keyHash, setKeyHashOp)
                    val onAttach = NodeOps.OnAttach
                    applyNode(composer, onAttach)
                    val setModifier = NodeOps.SetModifier
                    setNode(materialized, setModifier, composer)
                    // The folder icon is built once and cached
                    var folderIcon = AppIcons.folder
                    if (folderIcon == null) {
                        val builder = VectorBuilder("Filled.Folder", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fillType = VectorDefaults.DefaultFillType
                        val black = Color.Black
                        val fill = SolidColor(black)
                        val path = PathBuilder(0)
                        path.moveTo(10.0f, 4.0f)
                        path.horizontalLineTo(4.0f)
                        path.curveToRelative(-1.1f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f)
                        path.lineTo(2.0f, 18.0f)
                        path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                        path.horizontalLineToRelative(16.0f)
                        path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        path.verticalLineTo(8.0f)
                        path.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                        path.horizontalLineToRelative(-8.0f)
                        path.lineToRelative(-2.0f, -2.0f)
                        path.close()
                        // Adds the path filled in solid black to the builder before building. The
                        // Icon call below applies its own tint color.
                        VectorBuilder.addPath(builder, path.nodes, fill, null, 1.0f, 0, 2, 1.0f)
                        folderIcon = builder.build()
                        AppIcons.folder = folderIcon
                    }
                    // Draws the folder icon at 40 units in the primary color.
                    Icon(
                        folderIcon, null, size(Modifier, 40f),
                        (composer.consume(ColorSchemes.LocalColorScheme) as ColorScheme).primary, composer, 432, 0
                    )
                    // The spacer width reuses the 16-unit padding value to separate the icon from
                    // the text column.
                    Spacer(width(Modifier, padding), composer)
                    if (!(1.0f > 0.0)) {
                        failArgument("invalid weight; must be greater than zero")
                    }
                    // The text column takes the remaining row width through a weight of 1 with
                    // fill set.
                    val weight = LayoutWeight(1.0f, true)
                    val columnMeasurePolicy = columnPolicy(Arrangements.Top, Alignment.Start, composer, 0)
                    val columnKeyHash = composer.compoundKeyHash.hashCode()
                    val columnLocals = composer.currentLocals()
                    val columnModifier = materialize(weight, composer)
                    // Opens a nested column node inside the still-open row. It follows the same
                    // create-or-reuse and setup order as the row.
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    setNode(columnMeasurePolicy, setMeasurePolicy, composer)
                    setNode(columnLocals, setLocals, composer)
                    setKeyHash(composer, columnKeyHash, setKeyHashOp)
                    applyNode(composer, onAttach)
                    setNode(columnModifier, setModifier, composer)
                    // Shows the folder name in the bodyLarge style. All the other text options are
                    // left at their defaults.
                    Text(
                        folder.name, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        (composer.consume(TypographyLocals.LocalTypography) as Typography).bodyLarge,
                        composer, 0, 0, 131070
                    )
                    // The first end(true) closes the column. ScaffoldKt.TrailingContent is then
                    // emitted as the row's last child, and the second end(true) closes the row.
                    composer.end(true)
                    ScaffoldKt.TrailingContent(0, composer)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            10 -> { // Clears the owner and unlocks
                val lock = captured as Lock
                // The owner field is set to null through the lock's atomic updater before unlock
                // is called, so the lock has no recorded owner by the time it is released.
                Lock.ownerUpdater.set(lock, null)
                lock.unlock(null)
                Unit
            }

            11 -> {
                val semaphore = captured as Semaphore
                // Releases one permit on the captured semaphore. All three arguments are ignored.
                semaphore.release()
                Unit
            }

            12 -> { // Applies a new selection range to the text field
                val editor = captured as EditableText
                var start = first as Int
                var end = second as Int
                // The third argument says whether start and end are already original-text offsets.
                // When it is false, both are mapped back through the editor's offset mapping
                // first.
                val isOriginal = third as Boolean
                var handled = true
                if (!isOriginal) {
                    start = editor.offsetMapping.toOriginal(start)
                }
                if (!isOriginal) {
                    end = editor.offsetMapping.toOriginal(end)
                }
                // The result is false when the editor is disabled, when the range equals the
                // current selection, or when either end falls outside the text. It is true only
                // when a new value has been sent.
                if (editor.enabled) {
                    val currentSelection = editor.value.selection
                    val zeroRange = TextRanges.Zero
                    // The current selection packs its start in the high 32 bits and its end in the
                    // low 32 bits, and it is compared with the mapped offsets.
                    if (start != (currentSelection shr 32).toInt() || end != (currentSelection and 0xffffffffL).toInt()) {
                        // Both ends must lie in the range 0 to the text length. For example, with
                        // text of length 5, the range 2 to 7 fails because 7 is greater than 5, so
                        // selection mode is left, the handles are hidden and false is returned.
                        if (minOf(start, end) >= 0 && maxOf(start, end) <= editor.value.annotated.text.length) {
                            // Only a non-collapsed range given in transformed offsets enters
                            // selection mode. A collapsed range, or one given in original offsets,
                            // exits selection mode and hides the handles.
                            if (!isOriginal && start != end) {
                                editor.selectionController.enterSelectionMode(true)
                            } else {
                                val controller = editor.selectionController
                                controller.exitSelectionMode(false)
                                controller.setHandleState(HandleState.None)
                            }
                            val onValueChange = editor.state.onValueChange
                            val annotated = editor.value.annotated
                            val range = packRange(start, end)
                            // Sends a new TextFieldValue through the state's onValueChange. It
                            // keeps the same annotated text, sets the packed range as the
                            // selection and sets the composition to null.
                            onValueChange.invoke(TextFieldValue(annotated, range, null))
                        } else {
                            val controller = editor.selectionController
                            controller.exitSelectionMode(false)
                            controller.setHandleState(HandleState.None)
                            handled = false
                        }
                    } else {
                        handled = false
                    }
                } else {
                    handled = false
                }
                handled
            }

            13 -> { // Magnifier modifier
                val controller = captured
                val modifier = first as Modifier
                val composer = second as Composer
                // The three remembered slots in this replace group are read in a fixed order: size
                // state, position lambda, size callback. The group is closed by end(false).
                composer.startReplaceGroup(1980580247)
                val density = composer.consume(Locals.LocalDensity) as Density
                var sizeSlot = composer.rememberedValue()
                if (sizeSlot === Slots.Empty) {
                    // The magnifier size state starts as IntSize(0) and is created only once. It
                    // is shared by the position lambda and the size callback.
                    sizeSlot = mutableStateOf(IntSize(0L))
                    composer.updateRememberedValue(sizeSlot)
                }
                val sizeState = sizeSlot as MutableState<*>
                val controllerChanged = composer.changedInstance(controller)
                var positionSlot = composer.rememberedValue()
                if (controllerChanged || positionSlot === Slots.Empty) {
                    // The position lambda reads the controller and the shared size state, and it
                    // is rebuilt only when the controller instance changes.
                    positionSlot = StateLambda(4, controller, sizeState)
                    composer.updateRememberedValue(positionSlot)
                }
                @Suppress("UNCHECKED_CAST")
                val position = positionSlot as () -> Any?
                val densityChanged = composer.changed(density)
                var sizeCallbackSlot = composer.rememberedValue()
                if (densityChanged || sizeCallbackSlot === Slots.Empty) {
                    // The size callback captures the current density and writes into the shared
                    // size state. It is rebuilt whenever the density changes.
                    sizeCallbackSlot = MagnifierLambda(density, sizeState, 0)
                    composer.updateRememberedValue(sizeCallbackSlot)
                }
                @Suppress("UNCHECKED_CAST")
                val onSizeChanged = sizeCallbackSlot as (Any?) -> Any?
                val springSpec = SelectionMagnifier.springSpec
                // Returns the incoming modifier composed with an IndexedLambda 11 that carries the
                // position lambda and the size callback.
                val result = composed(modifier, IndexedLambda(11, position, onSizeChanged))
                composer.end(false)
                result
            }

            14 -> {
                val writer = captured as AttributeWriter
                val index = first as Int
                val entry = third as Map.Entry<*, *>
                // Wraps the writer, the index and the map entry in a new AttributeEntry and
                // returns it. The second argument is ignored.
                AttributeEntry(writer, index, entry)
            }

            15 -> {
                val dragState = captured as TextDragState
                val change = second as PointerChange
                // Only the pointer change's position is used. It is reported to the drag observer
                // as a drag in the Standard selection mode, and the first and third arguments are
                // ignored.
                val position = change.position
                dragState.observer.onDrag(position, SelectionModes.Standard)
                Unit
            }

            else -> { // Animated gradient background
                val shape = captured as Shape
                val modifier = first as Modifier
                val composer = second as Composer
                // This replace group holds the infinite transition and its animated value, and it
                // is closed by end(false) before returning.
                composer.startReplaceGroup(1143329288)
                // Animates a float from 0 to 400 with a linear tween of 1500, restarting from 0
                // each time it reaches the end rather than reversing.
                val transitionValue = animateFloat(
                    rememberTransition(1, composer), 0.0f, 400.0f,
                    infiniteRepeatable(tween(1500, 2, Easings.Linear), RepeatMode.Restart, 4), composer, 4536, 8
                )
                val white = Color.White
                // The gradient runs from white at 0.9 alpha to white at 0.4 alpha.
                val colors = listOf(Color(Color.withAlpha(0.9f, white)), Color(Color.withAlpha(0.4f, white)))
                val startX = (transitionValue.valueState.value as Number).toFloat()
                val startY = (transitionValue.valueState.value as Number).toFloat()
                // Two floats packed into one long offset
                val start = (startX.toRawBits().toLong() shl 32) or (startY.toRawBits().toLong() and 0xffffffffL)
                val valueState = transitionValue.valueState
                // The end point sits 100 units past the start on both axes. For example, an
                // animated value of 100 gives a start of (100, 100) and an end of (200, 200), so a
                // fixed diagonal band slides across the shape as the value grows.
                val endX = (valueState.value as Number).toFloat() + 100.0f
                val endY = (valueState.value as Number).toFloat() + 100.0f
                val end = (endX.toRawBits().toLong() shl 32) or (endY.toRawBits().toLong() and 0xffffffffL)
                // The LinearGradient built from these colors and points is drawn as a background
                // in the captured shape, and the resulting modifier is returned.
                val result = modifier.then(background(modifier, LinearGradient(colors, null, start, end, 2), shape, 4))
                composer.end(false)
                result
            }
        }
    }
}
