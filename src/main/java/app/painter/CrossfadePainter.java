/*
 * Draws a timed crossfade from a previous painter to a target painter, using a monotonic clock
 * started on the first draw. Each draw turns elapsed time over duration into progress, then draws
 * the previous painter and the target with scaled alphas. It bumps a counter while the fade is
 * unfinished. Once progress reaches 1, the previous painter is dropped and only the target is
 * drawn. The externally applied alpha and color filter apply to both painters.
 */
package app.painter;

import drawing.CanvasDrawScope;

import drawing.DrawTransform;

import geometry.SizeUtils;

import graphics.IdValue;

import layout.ContentScale;

import layout.DragState;

import node.XmlEvent;

import painting.Painter;

import app.provider.CoroutineHelpers;

import runtime.SliderRange;

import timing.Durations;

import timing.TimeMark;

import timing.TimeSource;

import timing.TimeSources;

public final class CrossfadePainter extends Painter {
    public final Painter from;
    public final ContentScale contentScale;
    public final long duration;
    public final TimeSource timeSource;
    public final boolean reverse;
    public final SliderRange counter;
    public float alpha;
    public IdValue colorFilter;
    public Painter prePainter;
    public final long intrinsicSize;
    public TimeMark animatable;
    public boolean finished;

    public CrossfadePainter(Painter $prevPainter, Painter from, ContentScale contentScale, long duration, boolean reverse, boolean useSourceSizeIfExist) {
        this.from = from;
        this.contentScale = contentScale;
        this.duration = duration;
        this.timeSource = TimeSources.MONOTONIC;
        this.reverse = reverse;
        this.counter = new SliderRange(0);
        this.alpha = 1.0F;
        this.prePainter = $prevPainter;
        long prePainterSize = $prevPainter != null ? $prevPainter.getIntrinsicSize() : 0L;
        long fromSize = from != null ? from.getIntrinsicSize() : 0L;
        // 9205357640488583168L marks an unspecified size
        boolean hasPrePainterSize = prePainterSize != 9205357640488583168L;
        boolean hasFromSize = fromSize != 9205357640488583168L;
        // With useSourceSizeIfExist, the target's specified size wins, then the previous
        // painter's. If neither is specified, control falls through to the combining rule below.
        if (useSourceSizeIfExist) {
            if (hasFromSize) {
                this.intrinsicSize = fromSize;
                return;
            }
            if (hasPrePainterSize) {
                this.intrinsicSize = prePainterSize;
                return;
            }
        }
        // The combined size is the per-axis maximum, repacked with width in the high 32 bits and
        // height in the low 32 bits. For example, 100x50 and 80x70 give 100x70. If either size is
        // unspecified, the result is unspecified.
        if (hasPrePainterSize && hasFromSize) {
            float maxWidth = Math.max(Float.intBitsToFloat((int) (prePainterSize >> 32)), Float.intBitsToFloat((int) (fromSize >> 32)));
            float maxHeight = Math.max(Float.intBitsToFloat((int) (prePainterSize & 4294967295L)), Float.intBitsToFloat((int) (fromSize & 4294967295L)));
            prePainterSize = (((long) Float.floatToRawIntBits(maxWidth)) << 32) | (4294967295L & Float.floatToRawIntBits(maxHeight));
        } else {
            prePainterSize = 9205357640488583168L;
        }
        this.intrinsicSize = prePainterSize;
    }

    @Override
    public final boolean applyAlpha(float alpha) {
        this.alpha = alpha;
        return true;
    }

    @Override
    public final boolean applyColorFilter(IdValue c) {
        this.colorFilter = c;
        return true;
    }

    @Override
    public final long getIntrinsicSize() {
        return this.intrinsicSize;
    }

    @Override
    public final void onDraw(XmlEvent $this$onDraw) {
        if (this.finished) {
            drawPainter($this$onDraw, this.from, this.alpha);
            return;
        }
        TimeMark animatable = this.animatable;
        if (animatable == null) {
            animatable = this.timeSource.markNow();
            this.animatable = animatable;
        }
        // For example, 150 ms into a 300 ms fade gives progress 0.5, so the target draws at half
        // the outer alpha.
        float alpha = ((float) Durations.toMillis(TimeMark.elapsedNow(animatable.reading))) / Durations.toMillis(this.duration);
        float coerceIn = CoroutineHelpers.coerceIn(alpha, 0.0f, 1.0f);
        float fromAlpha = coerceIn * this.alpha;
        // With reverse, the previous painter fades out as the target fades in: outer alpha 1 at
        // progress 0.5 gives 0.5 each. Otherwise the previous painter stays at full outer alpha
        // underneath.
        float toAlpha = this.reverse ? this.alpha - fromAlpha : this.alpha;
        // The test uses the uncoerced progress, so the first frame past the duration still draws
        // the blend, and later frames take the target-only branch.
        this.finished = alpha >= 1.0f;
        drawPainter($this$onDraw, this.prePainter, toAlpha);
        drawPainter($this$onDraw, this.from, fromAlpha);
        if (this.finished) {
            this.prePainter = null;
            return;
        }
        SliderRange sliderRange = this.counter;
        sliderRange.setIntValue(sliderRange.getIntValue() + 1);
    }

    public final void drawPainter(XmlEvent xmlEvent, Painter painter, float alpha) {
        CanvasDrawScope drawScope = xmlEvent.drawScope;
        if (painter == null) {
            return;
        }
        // Null painters and non-positive alpha draw nothing. This covers the previous painter once
        // it has been cleared.
        if (alpha <= 0.0f) {
            return;
        }
        long canvasSize = drawScope.getSize();
        long painterSize = painter.getIntrinsicSize();
        // The painter is scaled by contentScale only when both its size and the canvas size are
        // specified and non-empty. Otherwise it is drawn at the full canvas size.
        long painterIntrinsicSize = painterSize == 9205357640488583168L || SizeUtils.isEmpty(painterSize) || canvasSize == 9205357640488583168L || SizeUtils.isEmpty(canvasSize) ? canvasSize : DragState.scaleSize(painterSize, this.contentScale.computeScaleFactor(painterSize, canvasSize));
        if (canvasSize == 9205357640488583168L || SizeUtils.isEmpty(canvasSize)) {
            painter.draw(xmlEvent, painterIntrinsicSize, alpha, this.colorFilter);
        } else {
            // Half the leftover space goes on each side to center the painter. For example, a
            // 200-wide canvas with a 120-wide painter gives an inset of 40.
            float widthSize = Float.intBitsToFloat((int) (canvasSize >> 32)) - Float.intBitsToFloat((int) (painterIntrinsicSize >> 32));
            float heightSize = Float.intBitsToFloat((int) (canvasSize & 4294967295L)) - Float.intBitsToFloat((int) (painterIntrinsicSize & 4294967295L));
            float horizontalInset = widthSize / 2;
            float verticalInset = heightSize / 2;
            // center the painter inside the canvas while it draws
            ((DrawTransform) drawScope.drawContext.data).inset(horizontalInset, verticalInset, horizontalInset, verticalInset);
            // The finally block applies the negated inset, so later drawing on the same scope is
            // not shifted even if draw throws.
            try {
                painter.draw(xmlEvent, painterIntrinsicSize, alpha, this.colorFilter);
            } finally {
                ((DrawTransform) drawScope.drawContext.data).inset(-horizontalInset, -verticalInset, -horizontalInset, -verticalInset);
            }
        }
    }
}
