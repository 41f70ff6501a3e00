/*
 * Packs several one-argument callbacks into one Function1, where kind picks the branch, the five
 * constructor values are its captured inputs and p1 is the callback argument. Kinds 3 and 4
 * forward everything to static helpers. The other kinds restore navigation entries, finish an
 * album dialog action, handle a call result for a text field, draw a text cursor, fill an input
 * session, or track a scroll drag. Most branches return Unit, but the scroll branch returns
 * whether a pointer change was found.
 */
package app.lambda

import android.graphics.Paint
import android.os.Bundle
import app.album.AlbumActionCoroutine
import app.album.AlbumViewModel
import app.album.DeleteFilesCoroutine
import com.google.android.gms.internal.measurement.q6_2
import cursor.CursorDrawNode
import cursor.NodeHolder
import cursor.SessionState
import dialog.ReadableBuilder
import editing.EditProcessor
import functions.HookAction
import functions.HookHandler
import geometry.Bounds
import gesture.PointerInput
import graphics.ColorFilter
import graphics.GraphicsHelpers
import graphics.SolidColor
import input.FieldValue
import input.ImeConfig
import input.OffsetMap
import io.ktor.client.engine.cio.Endpoint
import io.ktor.network.sockets.Connection
import io.ktor.network.sockets.SocketAddress
import io.ktor.server.application.PluginBuilder
import io.ktor.util.pipeline.Pipeline
import io.ktor.util.pipeline.PipelinePhase
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel
import logging.LogWriter
import album.AlbumFile
import media.AlbumInfo
import messages.MessageBuilder
import motion.AxisMapper
import motion.Displacement
import motion.Thresholds
import app.navigation.NavBackStackEntry
import node.ContentScope
import node.NodeLocals
import platform.KeyboardController
import platform.Locals
import results.CallFailure
import results.CallResult
import results.CallSuccess
import runtime.MutableState
import scroll.ScrollTracker
import tags.AppTag
import textfield.CursorMetrics
import textfield.FieldState
import kotlin.jvm.internal.Ref

class LambdaAction(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * Builds the scroll-tracking callback and stores the moved flag in first, because the default
     * branch reads it from there.
     */
    constructor(
        tracker: ScrollTracker,
        delta: Ref.ObjectRef<*>,
        consumed: Ref.FloatRef,
        axis: AxisMapper,
        moved: Ref.BooleanRef,
    ) : this(moved, tracker, delta, consumed, axis, 7)

    override fun invoke(p1: Any?): Any? = when (kind) {
        // Kinds 3 and 4 cast the captured values and p1 and return whatever the static helper
        // returns.
        3 -> Endpoint.g(first as ByteReadChannel, second as ByteWriteChannel, third as Connection, fourth as Endpoint, fifth as SocketAddress, p1 as Throwable?)
        4 -> PluginBuilder.a(first as PipelinePhase, second as PluginBuilder<*>, third as String, fourth as HookHandler, fifth as HookAction, p1 as Pipeline<*, *>)
        0 -> {
            val inAnimationRunning = first as Ref.BooleanRef
            val unseenEntries = second as ArrayList<NavBackStackEntry>
            val startOffset = third as Ref.IntRef
            val navStack = fourth as NavStack
            val args = fifth as Bundle?
            val entry = p1 as NavBackStackEntry
            // The flag is set before restoring, whether or not the entry is in the list.
            inAnimationRunning.element = true
            val index = unseenEntries.indexOf(entry)
            // entries from the last offset up to and including this one
            val restoredEntries = if (index != -1) {
                val end = index + 1
                val subList = unseenEntries.subList(startOffset.element, end)
                // Advancing the shared offset means a later entry receives only the entries after
                // this one. Example: offset 0 and index 2 hand over entries 0 to 2 and leave the
                // offset at 3. An offset above index + 1 makes subList throw.
                startOffset.element = end
                subList
            } else {
                emptyList()
            }
            navStack.addEntry(entry.destination, args, entry, restoredEntries)
            Unit
        }
        5 -> {
            val viewModel = first as AlbumViewModel
            val nextStage = second as MutableState
            val pendingActionType = third as MutableState
            val selectedAlbumFile = fourth as MutableState
            val pendingAlbumFile = fifth as MutableState
            val dialog = p1 as ReadableBuilder
            // Stage 1 runs the album action on the pending album's id. Stage 2 deletes every
            // selected file. Stage 3 deletes only the pending file and removes it from the
            // selection.
            when ((nextStage.value as Number).toInt()) {
                1 -> {
                    viewModel.launchTask(AlbumActionCoroutine(
                        viewModel, (pendingActionType.value as AlbumInfo).albumId, null, 1
                    ))
                }
                2 -> {
                    // The selection is copied into a new list before it is cleared below, so the
                    // delete task keeps its own list.
                    val tempFileList = (selectedAlbumFile.value as Set<AlbumFile>).toList()
                    viewModel.launchTask(DeleteFilesCoroutine(viewModel, tempFileList, null))
                    // 还原选中状态
                    selectedAlbumFile.value = emptySet<AlbumFile>()
                }
                3 -> {
                    // A null pending file skips both the delete and the selection update.
                    if (pendingAlbumFile.value as AlbumFile? != null) {
                        val tempValue = (pendingAlbumFile.value as AlbumFile?)!!
                        viewModel.launchTask(
                            DeleteFilesCoroutine(
                                viewModel, listOf(tempValue), null
                            )
                        )
                        val results = (selectedAlbumFile.value as Set<AlbumFile>) - (pendingAlbumFile.value as AlbumFile?)!!
                        selectedAlbumFile.value = results
                    }
                }
            }
            // The dialog is hidden after every stage, including stage values with no branch.
            dialog.setVisible(false)
            Unit
        }

        2 -> {
            val id = first as String?
            val outputUpdater = second as ReadableBuilder
            val action = third as String?
            val inputText = fourth as MutableState
            val showSmartAddBtn = fifth as MutableState
            val batch = p1 as CallResult
            // Logs the call result. A result that is neither a success nor a failure throws before
            // any state changes.
            LogWriter.log(AppTag.INSTANCE, MessageBuilder(21, action, batch))
            when (batch) {
                is CallSuccess -> {
                    val thisDeviceName = batch.value as String?
                }
                is CallFailure -> {}
                else -> throw q6_2(0)
            }

            // A null id gives the text "null "; a trailing space follows the id in every case.
            inputText.value = "$id "
            showSmartAddBtn.value = false
            outputUpdater.setVisible(true)
            Unit
        }
        1 -> {
            val cursorNode = first as CursorDrawNode
            val offsetMap = second as OffsetMap
            val fieldValue = third as FieldValue
            val fieldState = fourth as FieldState
            val cursorBrush = fifth as SolidColor
            val scope = p1 as ContentScope
            // Draws the field's content first so the cursor line is painted on top of it. Nothing
            // more is drawn while the cursor alpha is zero.
            scope.drawContent()
            val canvasScope = scope.canvasScope
            val alpha = cursorNode.alpha.currentValue()
            if (alpha != 0.0f) {
                val selection = fieldValue.selection
                // The cursor offset is taken from the high 32 bits of the packed selection and
                // mapped through the offset map into the displayed text.
                val transformedOffset = offsetMap.originalToTransformed((selection shr 32).toInt())
                val layoutHolder = fieldState.layoutHolder()
                // Without a layout the cursor rectangle is empty, so the line sits half its width
                // from the left edge and has zero height.
                val cursorRect = if (layoutHolder != null) {
                    layoutHolder.layout.cursorRect(transformedOffset)
                } else {
                    Bounds(0.0f, 0.0f, 0.0f, 0.0f)
                }
                // Thickness is converted to pixels and floored, with a minimum of one pixel.
                var width = Math.floor(scope.toPx(CursorMetrics.thickness).toDouble()).toFloat()
                if (width < 1.0f) {
                    width = 1.0f
                }
                // keep the line inside the canvas width
                var cursorX = width / 2
                // x is clamped to the range from width/2 to canvas width minus width/2; below the
                // lower bound, cursorX keeps width/2. Example: width 2, canvas 100 and left 99.5
                // give x 100.5, which is clamped to 99.
                var x = cursorRect.left + cursorX
                val maxX = java.lang.Float.intBitsToFloat((canvasScope.size() shr 32).toInt()) - cursorX
                if (x > maxX) {
                    x = maxX
                }
                if (!(x < cursorX)) {
                    cursorX = x
                }
                // odd widths are centred on a half pixel
                val lineX = if (width.toInt() % 2 == 1) {
                    // Example: width 1 and cursorX 10.8 give 10.5, keeping a one-pixel line on
                    // whole pixels; width 2 with 10.8 rounds to 11.
                    Math.floor(cursorX.toDouble()).toFloat() + 0.5f
                } else {
                    Math.rint(cursorX.toDouble()).toFloat()
                }
                val top = cursorRect.top
                // Each endpoint packs the x float bits into the high 32 bits and the y float bits
                // into the low 32 bits.
                val start = (java.lang.Float.floatToRawIntBits(lineX).toLong() shl 32) or
                        (java.lang.Float.floatToRawIntBits(top).toLong() and 0xffffffffL)
                val bottom = cursorRect.bottom
                val end = (java.lang.Float.floatToRawIntBits(lineX).toLong() shl 32) or
                        (java.lang.Float.floatToRawIntBits(bottom).toLong() and 0xffffffffL)
                val canvas = canvasScope.drawParams.canvas
                // The stroke paint is created once per canvas scope and reused, so each property
                // below is written only when it differs from what the cursor needs.
                var strokePaint = canvasScope.strokePaint
                if (strokePaint == null) {
                    strokePaint = GraphicsHelpers.newPaint()
                    strokePaint.setStyle(1)
                    canvasScope.strokePaint = strokePaint
                }
                val androidPaint = strokePaint.internalPaint as Paint
                cursorBrush.applyTo(alpha, canvasScope.size(), strokePaint)
                if (strokePaint.currentColorFilter as ColorFilter? != null) {
                    strokePaint.setColorFilter(null)
                }
                if (strokePaint.currentBlendMode != 3) {
                    strokePaint.setBlendMode(3)
                }
                if (androidPaint.strokeWidth != width) {
                    strokePaint.setStrokeWidth(width)
                }
                if (androidPaint.strokeMiter != 4.0f) {
                    androidPaint.strokeMiter = 4.0f
                }
                if (strokePaint.getStrokeCap() != 0) {
                    strokePaint.setStrokeCap(0)
                }
                if (strokePaint.getStrokeJoin() != 0) {
                    strokePaint.setStrokeJoin(0)
                }
                if (!androidPaint.isFilterBitmap) {
                    strokePaint.setFilterQuality(1)
                }
                canvas.drawLine(start, end, strokePaint)
            }
            Unit
        }
        6 -> {
            val fieldValue = first as FieldValue
            val nodeHolder = second as NodeHolder
            val imeConfig = third as ImeConfig
            val processor = fourth as EditProcessor
            val onValueChange = fifth as Function1<Any?, Any?>
            val session = p1 as SessionState
            // Copies the edit inputs into the session. A missing node leaves both states and the
            // keyboard null.
            val inputNode = nodeHolder.node
            session.value = fieldValue
            session.imeConfig = imeConfig
            session.processor = processor
            session.onValueChange = onValueChange
            session.primaryState = inputNode?.primaryState
            session.secondaryState = inputNode?.secondaryState
            session.keyboard = if (inputNode != null) {
                NodeLocals.currentValueOf(inputNode, Locals.keyboard) as KeyboardController?
            } else {
                null
            }
            Unit
        }
        else -> {
            val tracker = second as ScrollTracker
            val delta = third as Ref.ObjectRef<Any?>
            val consumed = fourth as Ref.FloatRef
            val axis = fifth as AxisMapper
            val moved = first as Ref.BooleanRef
            val available = p1 as Float
            // Polls one pointer change. When there is none, the captured refs stay as they were
            // and the callback returns false.
            val change = ScrollTracker.pollChange(tracker.source as PointerInput)
            if (change != null) {
                tracker.consume(change)
                // The change is added to the running displacement and projected onto the axis.
                // moved is set when the projected value differs from the available amount by more
                // than a negligible margin.
                val total = (delta.element as Displacement).plus(change)
                delta.element = total
                consumed.element = axis.toAxisValue(axis.project(total.value))
                moved.element = !Thresholds.isNegligible(consumed.element - available)
            }
            change != null
        }
    }
}
