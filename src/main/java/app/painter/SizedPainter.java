/*
 * Paints an EventData source that reports its own pixel size, using that size as the intrinsic
 * size and stretching the drawing to fill the canvas. Drawing saves the canvas config and scales
 * it by canvas size over source size on each axis. It then hands the native canvas to the source,
 * and finally calls LocaleSets.restore with the value read before saving.
 */
package app.painter;

import app.core4.TaggedHolder;

import drawing.CanvasDrawScope;

import drawing.DrawTransform;

import graphics.CanvasHelper;

import locale.LocaleSets;

import media.EventData;

import node.XmlEvent;

import painting.Painter;

public final class SizedPainter extends Painter {
    public final EventData sizeSource;

    public SizedPainter(EventData sizeSource) {
        this.sizeSource = sizeSource;
    }

    @Override
    public final long getIntrinsicSize() {
        EventData sizeSource = this.sizeSource;
        int width = sizeSource.getWidth();
        // A non-positive dimension becomes NaN, and the floats are packed with width in the high
        // 32 bits. For example, 640x0 packs width 640 with a NaN height.
        float widthSize = width > 0 ? (float) width : Float.NaN;
        int height = sizeSource.getHeight();
        float heightSize = height > 0 ? (float) height : Float.NaN;
        return (((long) Float.floatToRawIntBits(widthSize)) << 32) | (Float.floatToRawIntBits(heightSize) & 4294967295L);
    }

    @Override
    public final void onDraw(XmlEvent xmlEvent) {
        CanvasDrawScope drawScope = xmlEvent.drawScope;
        EventData sizeSource = this.sizeSource;
        int width = sizeSource.getWidth();
        float f = 1.0f;
        // An axis with a non-positive source size keeps scale 1. For example, a 400-wide canvas
        // over a 200-wide source gives scaleX 2.
        float scaleX = width > 0 ? Float.intBitsToFloat((int) (drawScope.getSize() >> 32)) / width : 1.0f;
        int height = sizeSource.getHeight();
        if (height > 0) {
            f = Float.intBitsToFloat((int) (drawScope.getSize() & 4294967295L)) / height;
        }
        TaggedHolder drawContext = drawScope.drawContext;
        long drawContextSize = drawContext.getTimestamp();
        drawContext.getConfig().save();
        // The finally block runs the restore even if the scale or the source's draw throws.
        try {
            ((DrawTransform) drawContext.data).scale(scaleX, f, 0L);
            sizeSource.draw(CanvasHelper.getNativeCanvas(drawScope.drawContext.getConfig()));
        } finally {
            LocaleSets.restore(drawContext, drawContextSize);
        }
    }

}
