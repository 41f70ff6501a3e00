/*
 * Draws an SVG document held in a TaggedHolder onto an Android Canvas, and reports a fixed width,
 * height and size. draw picks render options and a viewport, then stops with a warning when the
 * holder has no root document. It applies any CSS from the options to the holder's state and sets
 * up a fresh SvgRenderer with its state, matrix and parent stacks. It then resolves the document
 * size, renders between beginRender and endRender, and finally prunes layers from that state.
 */
package app.svg

import android.graphics.Canvas
import android.util.Log
import geometry.SvgRect
import app.core4.TaggedHolder
import image.EventData
import java.util.Stack
import kotlin.jvm.internal.f0_2
import options.RenderOptions
import render.SvgDocument
import render.SvgLayer
import render.SvgRenderer
import render.SvgState
import render.SvgStyle

class SvgDrawable(
    val svg: TaggedHolder,
    val renderOptions: RenderOptions?,
    val width: Int,
    val height: Int,
):EventData{
    override fun height(): Int {
    return height

    }

    override fun width(): Int {
     return width
    }

    override fun isShareable(): Boolean {
        return true
    }

    override fun draw(canvas: Canvas) {
        val svg = svg
        val cssState = svg.state as f0_2
        // A missing options object is replaced by a new RenderOptions for this draw only.
        val renderOptions = renderOptions ?: RenderOptions(22)

        // Fall back to the canvas size when no viewport is set
        if ((renderOptions.viewPort as SvgRect?) == null) {
            // This fallback is stored into renderOptions itself, so a caller-supplied options
            // object keeps this viewport on later draws. For example, a 300x200 canvas gives
            // SvgRect(0, 0, 300, 200).
            renderOptions.viewPort = SvgRect(0.0f, 0.0f, canvas.width.toFloat(), canvas.height.toFloat())
        }
        val renderer = SvgRenderer().apply{
            this.canvas=canvas
            document=(svg)
        }
        val doc = (svg.root) as SvgDocument?
        if (doc == null) {
            Log.w("SVGAndroidRenderer", "Nothing to render. Document is empty.")
            return
        }

        val rootViewPortWidth = doc.viewBox
        val rootViewPortHeight = doc.aspectRatio
        // CSS is applied only when the options' CSS object has a non-empty b collection.
        val usingCss = (renderOptions.css as f0_2?)?.b?.size ?: 0 > 0
        if (usingCss) {
            cssState.c((renderOptions.css) as f0_2)
        }
        // Each draw starts from a new state with the default style, no viewport and no space
        // preservation. A copy of that state is pushed before rendering begins.
        renderer.state = SvgState()
        renderer.stateStack =(Stack<SvgState>())
        renderer.updateStyle(renderer.state as SvgState, SvgStyle.defaultStyle())
        (renderer.state as SvgState).viewPort = (null)
        (renderer.state as SvgState).spacePreserve =(false)
        (renderer.stateStack as Stack<SvgState>).push(SvgState(renderer.state as SvgState)) // Bottom of the stack

        // Matrix and parent stacks must also be fresh before beginRender.
        renderer.matrixStack = (Stack<Any>())
        renderer.parentStack =  (Stack<Any>())

        if (doc.spacePreserve != null) {
            (renderer.state as SvgState).spacePreserve =(doc.spacePreserve!!)
        }
        renderer.beginRender()

        // Resolve the document's width and height against the viewport
        val canvasViewPort = SvgRect(renderOptions.viewPort as SvgRect)

        if (doc.width != null) {
            canvasViewPort.width =  doc.width!!.resolve(renderer, canvasViewPort.width)
        }
        if (doc.height != null) {
            canvasViewPort.height  = doc.height!!.resolve(renderer, canvasViewPort.height)
        }
        renderer.renderDocument(doc, canvasViewPort, rootViewPortWidth, rootViewPortHeight)
        renderer.endRender()
        // After rendering with CSS, layers in the holder's state whose source equals 2 are
        // removed.
        if ((renderOptions.css as f0_2?)?.b?.size ?: 0 > 0) {
            val layers = cssState.b
            if (layers != null) {
                val iter = layers.iterator()
                while (iter.hasNext()) {
                    val layer = iter.next() as SvgLayer
                    if (layer.source == 2) {
                        iter.remove()
                    }
                }
            }
        }
    }

    /**
     * Returns a constant 1 shl 11, which is 2048.
     */
    override fun size(): Long {
       return  1L shl 11
    }


}
