/*
 * Routes one single-argument callback to one of many unrelated behaviours chosen by an integer
 * kind, casting the captured target and the argument to the types that kind expects. The
 * behaviours include namespace prefix lookups, device discovery updates, SQL cursor mapping,
 * header copying, scroll accumulation, border drawing into a cached bitmap, and recomposer
 * shutdown. Callers must pair each kind with matching target and argument types, since a mismatch
 * fails at the cast. Any kind outside 0 to 28 falls through to the recomposer shutdown branch.
 */
package app.bridge

import android.graphics.Path
import android.graphics.RectF
import android.net.nsd.NsdServiceInfo
import blocks.DrawBlock
import borders.RectBorderDraw
import cast.CastAction
import channels.ChannelSession
import channels.SessionCallback
import collections.CollectionUtils
import collections.IntIteratorBase
import com.google.android.gms.internal.measurement.e4
import com.google.android.gms.internal.measurement.k4_2
import com.google.android.gms.internal.measurement.q6_2
import editor.command.EditCommand
import common.models.LaunchAppItem
import coroutines.Coroutines
import app.db.query.LastInsertRowIdQuery
import devicecontrol.DeviceMessage
import app.devicecontrol.ServiceDiscoveryManager
import drawcache.DrawCacheScope
import drawscope.CanvasScope
import drawscope.DrawTransform
import drawscope.Drawing
import drawscope.FillStyle
import drawscope.StrokeStyle
import editing.EditProcessor
import effects.DisposeAction
import errors.LaunchError
import foundation.BorderCache
import foundation.BorderMath
import foundation.BorderNode
import foundation.CachedImageDraw
import foundation.ClickableNode
import foundation.RoundRectBorderDraw
import foundation.ScrollAccumulator
import geometry.CornerRect
import geometry.PackedOffset
import geometry.PackedSize
import gestures.CompletionAction
import gestures.ScrollDirectionLogic
import gestures.ScrollableContainer
import graphics.ColorUtils
import graphics.GraphicsPath
import graphics.ImageConfig
import graphics.PathFactory
import graphics.PathOutline
import graphics.RectShapeOutline
import graphics.RoundedShapeOutline
import graphics.ShapeOutline
import graphics.TintFilter
import io.ktor.http.HeadersBuilder
import jobs.LoadJob
import kotlin.jvm.internal.Ref
import kotlin.math.ceil
import kotlin.math.min
import layout.LayoutNode
import layoutstate.CoroutineState
import listeners.ListenerRegistry
import lists.IndexedSource
import logging.LogSink
import material.AnchorEntry
import material.AnchorTarget
import network.RequestSpec
import numbers.MathUtils
import onboarding.ErrorInfo
import overlay.OverlayController
import persistence.ConnectionManager
import platform.KeyboardActionsNode
import platform.SoftwareKeyboard
import pointer.ActionStep
import pointer.SessionWrapper
import queries.ListQuery
import ranges.IndexRange
import ranges.IntStepIterator
import reporting.ErrorReporter
import results.QueryResult
import runtime.ContainerNode
import runtime.RecomposerState
import runtime.RecompositionRunner
import shapes.RoundRectChecks
import sqldriver.SqlCursor
import sqldriver.StatementArgs
import sqlite.SqliteDatabase
import app.device2.StateHolder
import strings.StringUtils
import tasks.ModelTask
import textfield.TapCallback
import textselection.SelectionAdjustments
import textselection.SelectionManager
import ui.ModelHolder
import unit.DpCompare
import xml.PrefixMapContext

/**
 * Single-argument callback whose behaviour is selected by [kind]; [target] is the captured receiver.
 */
class LambdaAdapter(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : Function1<Any?, Any?> {

    /**
     * Builds a kind-3 adapter over the session, so invoking it finishes that session with a null
     * argument.
     */
    constructor(session: ChannelSession, callback: SessionCallback) : this(3, session)

    /**
     * Every branch casts target and p0 to its own expected types; a wrong pairing throws
     * ClassCastException, and branches run only for side effects return Unit.
     */
    override fun invoke(p0: Any?): Any? = when (kind) {
        // Maps an index to the prefix stored at that position; NamespaceResolver.getPrefixes uses
        // this kind to turn matching indices into prefixes.
        0 -> (target as NamespaceStore).getPrefixAt(
            p0 as Int,
        )
        // Ignores the argument and returns a new DisposeAction tagged 6 that wraps the overlay
        // controller.
        1 -> DisposeAction(6, target as OverlayController)
        2 -> {
            val manager = target as ServiceDiscoveryManager
            val info = p0 as NsdServiceInfo
            val device = e4.x(info)
            // A null result for this service skips every notification below, so unusable services
            // never reach the callbacks or the log.
            if (device != null) {
                // The single-device callback runs before the full-list callback, so listeners see
                // the changed device first, flagged with true.
                manager.onDeviceChanged.invoke(device, true)
                val onDevicesUpdated = manager.onDevicesUpdated
                val devices = manager.devices.values
                onDevicesUpdated.invoke(CollectionUtils.toList(devices))
                LogSink.emit(manager.logger, DeviceMessage(device, 0))
            }
            Unit
        }
        3 -> {
            (target as ChannelSession).finish(null)
            Unit
        }
        4 -> {
            (target as ConnectionManager).database = p0 as SqliteDatabase
            Unit
        }
        5 -> {
            val request = target as RequestSpec
            val builder = p0 as HeadersBuilder
            // Every header pair of the request is appended to the builder; append adds values
            // rather than replacing existing ones for the same name.
            for ((key, value) in request.headers) {
                builder.append(key, value)
            }
            Unit
        }
        6 -> {
            (target as EditProcessor).apply(p0 as EditCommand)
            Unit
        }
        7 -> {
            val handler = target as k4_2
            val change = p0 as SessionWrapper
            val position = change.position
            val manager = handler.d as SelectionManager
            val handled: Boolean
            // The pointer change is handled only when the field is editable, its text is non-empty
            // and a layout result exists; otherwise the change is left unconsumed.
            if (manager.isEditable() && manager.getValue().annotatedText.text.length != 0 && manager.layoutState?.getLayoutResult() != null) {
                handler.f(manager.getValue(), position, false, SelectionAdjustments.standard)
                handled = true
            } else {
                handled = false
            }
            if (handled) {
                change.consume()
            }
            Unit
        }
        8 -> {
            // Delivers the same argument to every registered entry, each with its own context, in
            // the registry's iteration order.
            for (entry in (target as ListenerRegistry).entries) {
                entry.callback.deliver(p0, entry.context)
            }
            Unit
        }
        9 -> {
            // Picks the border draw block that fits the node's outline.
            val node = target as BorderNode
            val scope = p0 as DrawCacheScope
            val width = node.width
            val result: Any?
            if (scope.getDensityScale() * width >= 0.0f && PackedSize.minDimension(scope.params.getSize()) > 0.0f) {
                // A zero-Dp width still yields a 1 px hairline; otherwise width times density is
                // rounded up, e.g. 1.5 dp at density 2.5 gives ceil(3.75) = 4 px.
                val strokePx = if (DpCompare.equal(node.width, 0.0f)) {
                    1.0f
                } else {
                    ceil(scope.getDensityScale() * node.width)
                }
                val minDimension = PackedSize.minDimension(scope.params.getSize())
                // The stroke is capped at half the smaller side, rounded up: a 4 px stroke on a 10
                // by 6 box becomes min(4, ceil(3)) = 3.
                val strokeWidth = min(strokePx, ceil(minDimension / 2f))
                val halfStroke = strokeWidth / 2f
                // Packs the half-stroke into both 32-bit halves (x high, y low), giving the inset
                // origin (1.5, 1.5) for a 3 px stroke.
                val topLeft = (halfStroke.toRawBits().toLong() shl 32) or (halfStroke.toRawBits().toLong() and 0xffffffffL)
                val innerWidth = Float.fromBits((scope.params.getSize() shr 32).toInt()) - strokeWidth
                val innerHeight = Float.fromBits((scope.params.getSize() and 0xffffffffL).toInt()) - strokeWidth
                // Inner size is the full size minus one whole stroke per axis: 100 by 40 with a 4
                // px stroke gives 96 by 36, matching the half-stroke origin so a centred stroke
                // lies fully inside.
                val innerSize = (innerWidth.toRawBits().toLong() shl 32) or (innerHeight.toRawBits().toLong() and 0xffffffffL)
                val doubledStroke = strokeWidth * 2f
                // Overlap means the two strokes would meet: a 3 px stroke on a smallest side of 5
                // gives 6 > 5, and the branches below then cover the whole shape instead of a
                // ring.
                val overlaps = doubledStroke > PackedSize.minDimension(scope.params.getSize())
                val outline = node.shape.createOutline(scope.params.getSize(), scope.params.getLayoutDirection(), scope)
                if (outline is PathOutline) {
                    val brush = node.brush
                    val outlinePath = outline.path
                    if (overlaps) {
                        result = scope.onDraw(io.ktor.server.http.content.e(24, outline, brush))
                    } else {
                        val imageConfig: Int
                        val tint: TintFilter?
                        if (brush != null) {
                            val tintColor = ColorUtils.withAlpha(1.0f, brush.color)
                            tint = TintFilter(tintColor, 5)
                            imageConfig = 1
                        } else {
                            tint = null
                            imageConfig = 0
                        }
                        val bounds = outlinePath.getBounds()
                        val top = bounds.top
                        val left = bounds.left
                        // The cache and its path are created once per node and reused across
                        // draws; reset clears the previous draw's contents.
                        if (node.cache == null) {
                            node.cache = BorderCache()
                        }
                        val pathCache = node.cache!!
                        var path = pathCache.path
                        if (path == null) {
                            path = PathFactory.create()
                            pathCache.path = path
                        }
                        path.reset()
                        val rectLeft = bounds.left
                        val rectBottom = bounds.bottom
                        val rectRight = bounds.right
                        val rectTop = bounds.top
                        // The bounds are checked for NaN before they are written into the RectF.
                        if (rectLeft.isNaN() || rectTop.isNaN() || rectRight.isNaN() || rectBottom.isNaN()) {
                            PathFactory.fail("Invalid rectangle, make sure no value is NaN")
                        }
                        if (path.rectF == null) {
                            path.rectF = RectF()
                        }
                        path.rectF!!.set(rectLeft, rectTop, rectRight, rectBottom)
                        path.androidPath.addRect(path.rectF!!, Path.Direction.CCW)
                        // Combines the bounds rectangle with the outline path using op mode 0,
                        // storing the result in the cached path.
                        path.op(path, outlinePath, 0)
                        val imageRef = Ref.ObjectRef<Any?>()
                        val imageWidth = ceil(bounds.right - left).toInt()
                        // Packs the bitmap size with width high and height low, each rounded up,
                        // e.g. bounds 0.5 to 10.2 wide give ceil(9.7) = 10.
                        val imageSize = (ceil(bounds.bottom - top).toInt().toLong() and 0xffffffffL) or (imageWidth.toLong() shl 32)
                        val borderCache = node.cache!!
                        var image = borderCache.image
                        var canvas = borderCache.canvas
                        val firstConfig = if (image != null) ImageConfig(image.getConfig()) else null
                        val configMatches: Boolean
                        // With no cached image, or a cached config other than 0, the cached config
                        // must equal imageConfig; a cached config of 0 counts as matching.
                        if (firstConfig == null || firstConfig.value != 0) {
                            val secondConfig = if (image != null) ImageConfig(image.getConfig()) else null
                            configMatches = secondConfig != null && imageConfig == secondConfig.value
                        } else {
                            configMatches = true
                        }
                        // The cached bitmap is reused only if it is large enough and has a matching config.
                        val reusable = image != null && canvas != null &&
                            !((imageSize shr 32).toInt() > image.bitmap.width) &&
                            !((imageSize and 0xffffffffL).toInt() > image.bitmap.height) &&
                            configMatches
                        // Otherwise a new image of exactly imageSize and a canvas over it replace
                        // the cached pair.
                        if (!reusable) {
                            image = ShapeOutline.createImage((imageSize shr 32).toInt(), (imageSize and 0xffffffffL).toInt(), imageConfig, 24)
                            borderCache.image = image
                            canvas = ShapeOutline.createCanvas(image)
                            borderCache.canvas = canvas
                        }
                        val bitmapImage = image!!
                        val bitmapCanvas = canvas!!
                        var drawScope = borderCache.drawScope
                        if (drawScope == null) {
                            drawScope = CanvasScope()
                            borderCache.drawScope = drawScope
                        }
                        val drawContext = drawScope.drawContext
                        val params = drawScope.drawParams
                        val drawSize = e4.z(imageSize)
                        val layoutDirection = scope.params.getLayoutDirection()
                        // The cached draw scope's density, direction, canvas and size are saved
                        // here and restored after drawing, so later users of that scope see their
                        // earlier values.
                        val previousDensity = params.density
                        val previousDirection = params.layoutDirection
                        val previousCanvas = params.canvas
                        val previousSize = params.size
                        params.density = scope
                        params.layoutDirection = layoutDirection
                        params.canvas = bitmapCanvas
                        params.size = drawSize
                        bitmapCanvas.save()
                        // Clears the whole area first, since a reused bitmap can still hold an
                        // earlier border.
                        Drawing.drawRectDefault(drawScope, ColorUtils.clearColor, drawSize, 58)
                        // Shifting by minus the bounds origin puts the path's top-left at the
                        // bitmap's (0, 0).
                        val dx = -left
                        val dy = -top
                        (drawContext.transform as DrawTransform).translate(dx, dy)
                        try {
                            // The outline is stroked at twice the stroke width; a stroke is
                            // centred on the path, so the part falling inside is strokeWidth wide.
                            Drawing.drawPathDefault(drawScope, outline.path, brush, 0.0f, StrokeStyle(doubledStroke, 0.0f, 0, 0, 30), 52)
                            val scopeWidth = Float.fromBits((drawScope.getSize() shr 32).toInt())
                            // Scale factors of (w + 1) / w enlarge the second draw by about one
                            // pixel overall around the centre, e.g. 100 / 99 ≈ 1.0101 for width
                            // 99.
                            val scaleX = (scopeWidth + 1f) / Float.fromBits((drawScope.getSize() shr 32).toInt())
                            val scaleY = (Float.fromBits((drawScope.getSize() and 0xffffffffL).toInt()) + 1f) /
                                Float.fromBits((drawScope.getSize() and 0xffffffffL).toInt())
                            val center = drawScope.getCenter()
                            val savedSize = drawContext.getSize()
                            drawContext.getCanvas().save()
                            try {
                                (drawContext.transform as DrawTransform).scale(scaleX, scaleY, center)
                                Drawing.drawPathDefault(drawScope, path, brush, 0.0f, null, 28)
                            } finally {
                                drawContext.getCanvas().restore()
                                drawContext.setSize(savedSize)
                            }
                        } finally {
                            (drawContext.transform as DrawTransform).translate(-dx, -dy)
                        }
                        bitmapCanvas.restore()
                        params.density = previousDensity
                        params.layoutDirection = previousDirection
                        params.canvas = previousCanvas
                        params.size = previousSize
                        // Prepares the bitmap before it is handed to the cached image draw through
                        // imageRef.
                        bitmapImage.bitmap.prepareToDraw()
                        imageRef.element = bitmapImage
                        result = scope.onDraw(CachedImageDraw(bounds, imageRef, imageSize, tint))
                    }
                } else if (outline is RoundedShapeOutline) {
                    val brush = node.brush
                    val cornerRect = outline.cornerRect
                    // A simple corner rect is drawn from its top-left radius alone through
                    // RoundRectBorderDraw; other corner rects build a path.
                    if (RoundRectChecks.isSimple(cornerRect)) {
                        val cornerRadius = cornerRect.topLeftRadius
                        val stroke = StrokeStyle(strokeWidth, 0.0f, 0, 0, 30)
                        result = scope.onDraw(RoundRectBorderDraw(overlaps, brush, cornerRadius, halfStroke, strokeWidth, topLeft, innerSize, stroke))
                    } else {
                        if (node.cache == null) {
                            node.cache = BorderCache()
                        }
                        val pathCache = node.cache!!
                        var path = pathCache.path
                        if (path == null) {
                            path = PathFactory.create()
                            pathCache.path = path
                        }
                        path.reset()
                        GraphicsPath.addRoundRect(path, cornerRect)
                        if (!overlaps) {
                            // Cut the inner rounded rectangle out of the outer one.
                            val innerPath = PathFactory.create()
                            // The inner rect runs from (strokeWidth, strokeWidth) to (width −
                            // strokeWidth, height − strokeWidth): 100 by 40 with stroke 4 spans 4
                            // to 96 by 4 to 36, each radius shrunk by BorderMath.shrinkRadius.
                            val innerRight = cornerRect.getWidth() - strokeWidth
                            val innerBottom = cornerRect.getHeight() - strokeWidth
                            val topLeftRadius = BorderMath.shrinkRadius(strokeWidth, cornerRect.topLeftRadius)
                            val topRightRadius = BorderMath.shrinkRadius(strokeWidth, cornerRect.topRightRadius)
                            val bottomLeftRadius = BorderMath.shrinkRadius(strokeWidth, cornerRect.bottomLeftRadius)
                            val bottomRightRadius = BorderMath.shrinkRadius(strokeWidth, cornerRect.bottomRightRadius)
                            GraphicsPath.addRoundRect(
                                innerPath,
                                CornerRect(strokeWidth, strokeWidth, innerRight, innerBottom, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius),
                            )
                            path.op(path, innerPath, 0)
                        }
                        result = scope.onDraw(io.ktor.server.http.content.e(23, path, brush))
                    }
                } else {
                    // Any outline type other than the three handled here throws.
                    if (outline !is RectShapeOutline) {
                        throw q6_2(0)
                    }
                    val brush = node.brush
                    // When overlapping, the whole size is filled from the origin; otherwise a rect
                    // inset by half a stroke is stroked.
                    val rectTopLeft = if (overlaps) 0L else topLeft
                    val rectSize = if (overlaps) scope.params.getSize() else innerSize
                    val style = if (overlaps) FillStyle.instance else StrokeStyle(strokeWidth, 0.0f, 0, 0, 30)
                    result = scope.onDraw(RectBorderDraw(brush, rectTopLeft, rectSize, style))
                }
            } else {
                // Used when the width or size rules out a border.
                result = scope.onDraw(DrawBlock(21))
            }
            result
        }
        10 -> {
            // The shared flag makes this a one-shot search: the first enabled container sets it
            // and returns false, and every later call also returns false. Disabled, enabled,
            // disabled yields true, false, false.
            val found = target as Ref.BooleanRef
            var stop = false
            if (!found.element) {
                if ((p0 as ScrollableContainer).enabled) {
                    stop = true
                }
            } else {
                stop = true
            }
            found.element = stop
            !stop
        }
        11 -> {
            val node = target as ClickableNode
            // A disabled node ignores the click.
            if (node.enabled) {
                node.onClick.invoke()
            }
            Unit
        }
        12 -> {
            val scroll = target as ScrollAccumulator
            val delta = p0 as Float
            val value = scroll.value
            // Carries the leftover fraction from earlier calls, then clamps to 0..max.
            val requested = value.getIntValue() + delta + scroll.remainder
            val clamped = MathUtils.clamp(requested, 0.0f, scroll.maxValue.getIntValue().toFloat())
            val unclamped = requested == clamped
            val consumed = clamped - value.getIntValue()
            val rounded = Math.round(consumed)
            // Only the rounded part is applied; the fraction is kept. Value 10, delta 2.3,
            // remainder 0.4, max 20: requested 12.7, consumed 2.7, value 13, remainder −0.3.
            value.setIntValue(value.getIntValue() + rounded)
            scroll.remainder = consumed - rounded
            // Returns the full delta when unclamped, else only what fit: value 18, delta 5, max 20
            // returns 2.
            if (!unclamped) consumed else delta
        }
        13 -> {
            (target as StatementArgs).arguments.add(p0 as String)
            Unit
        }
        14 -> { val self = target as java.util.LinkedHashSet<String>
            val value = p0 as String
            // The set ignores duplicates and keeps first-insertion order.
            self.add(value)
            Unit }
        15 -> {
            val query = target as ListQuery
            val cursor = p0 as SqlCursor
            val list = ArrayList<Any?>()
            // Maps every remaining row through the query's mapper; an empty cursor yields an empty
            // list.
            while (cursor.cursor.moveToNext()) {
                list.add((query.mapper as Function1<Any?, Any?>).invoke(cursor))
            }
            QueryResult(list)
        }
        16 -> {
            val query = target as LastInsertRowIdQuery
            val cursor = p0 as SqlCursor
            val rows = cursor.cursor
            // No row gives QueryResult(null); exactly one row is mapped; a second row throws.
            if (!rows.moveToNext()) {
                QueryResult(null)
            } else {
                val value = (query.mapper as Function1<Any?, Any?>).invoke(cursor)
                if (rows.moveToNext()) {
                    throw IllegalStateException("ResultSet returned more than 1 row for $query")
                }
                QueryResult(value)
            }
        }
        17 -> {
            (target as TapCallback).invoke()
            Unit
        }
        18 -> {
            val action = target as CastAction
            val change = p0 as SessionWrapper
            // Passes the x component of the position change (the high 32 bits), then consumes the
            // change.
            action.invoke(change, Float.fromBits((ActionStep.positionChange(change, false) shr 32).toInt()))
            change.consume()
            Unit
        }
        19 -> {
            val logic = target as ScrollDirectionLogic
            val offset = p0 as PackedOffset
            PackedOffset(logic.applyDirection(logic.orientation, offset.packedValue, logic.reverse))
        }
        20 -> {
            val anchor = target as AnchorTarget
            (p0 as AnchorEntry).key == anchor
        }
        21 -> {
            val holder = target as ModelHolder
            val entry = p0 as StateHolder
            ModelTask(holder, 0)
            // Launches a LoadJob for the entry's request through Coroutines.launch.
            Coroutines.launch(androidx.lifecycle.q0_2.g(entry.owner), null, null, LoadJob(entry.request, null, 3), 3)
            Unit
        }
        22 -> (target as IndexedSource).itemAt(p0 as Int)
        23 -> StringUtils.slice(target as CharSequence, p0 as IndexRange)
        24 -> {
            // True when the prefix is not bound to a namespace URI.
            val context = target as PrefixMapContext
            val prefix = p0 as String
            val namespaces = context.namespaces
            // Scans every index and keeps the last match, so with prefixes a, b, a index 2 is used
            // and the newest binding wins.
            val iterator = MathUtils.rangeUntil(0, namespaces.size()).iterator()
            var lastMatch: Any? = null
            while ((iterator as IntStepIterator).hasMore) {
                val index = (iterator as IntIteratorBase).next()
                if (prefix == namespaces.prefixAt((index as Number).toInt())) {
                    lastMatch = index
                }
            }
            val matchIndex = lastMatch as Int?
            (if (matchIndex != null) namespaces.namespaceUriAt(matchIndex) else null) == null
        }
        25 -> { val self_1 = target as LaunchAppItem
            val value_1 = p0 as ErrorInfo
            // Reports a LaunchError built from the item and the error info to the shared reporter,
            // with a null first argument.
            ErrorReporter.shared.report(null, LaunchError(self_1, value_1))
            Unit }
        26 -> {
            // A null target does nothing.
            val node = target as KeyboardActionsNode?
            if (node != null) {
                (node as SoftwareKeyboard).hide()
            }
            Unit
        }
        27 -> {
            val holder = target as CoroutineState
            val coordinates = p0 as LayoutNode
            val parent = coordinates.getParentCoordinates()
            if (parent != null) {
                // Without parent coordinates the stored size is left unchanged.
                val size = e4.z(parent.getSize())
                holder.sizeState.setValue(PackedSize(size))
            }
            Unit
        }
        28 -> {
            (target as ContainerNode).onValueRead(p0)
            Unit
        }
        else -> {
            val runner = target as RecompositionRunner
            val cause = p0 as Throwable?
            val cancellation = Coroutines.cancellationException("Recomposer effect job completed", cause)
            // State changes happen under stateLock so they stay consistent with the runner's job
            // field.
            synchronized(runner.stateLock) {
                val job = runner.runnerJob
                // With a running job the state moves to ShuttingDown, the job is cancelled,
                // pending work is dropped and a completion action finishes shutdown; without one
                // the cause is recorded and the state is ShutDown at once.
                if (job != null) {
                    runner.state.updateState(null, RecomposerState.ShuttingDown)
                    job.cancel(cancellation)
                    runner.workContinuation = null
                    job.onCompletion(CompletionAction(11, runner, cause))
                } else {
                    runner.closeCause = cancellation
                    runner.state.updateState(null, RecomposerState.ShutDown)
                }
            }
            Unit
        }
    }
}
