/*
 * Wraps another Drawable and draws it scaled and offset inside this drawable's bounds.
 * onBoundsChange works out a scale factor and inner bounds from the wrapped drawable's intrinsic
 * size, and draw applies them as a canvas transform. Most other calls forward to the wrapped
 * drawable: state, level, alpha and tint. Invalidation and scheduling requests from the wrapped
 * drawable are passed up through this wrapper's own callback.
 */
package app.geometry;

import android.content.res.ColorStateList;
import android.graphics.BlendMode;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import imaging.ScaleMath;
import numbers.Rounding;

public final class ScaledDrawable extends Drawable implements Drawable.Callback, Animatable {

   public final Drawable drawable;

   /**
    * Passed to ScaleMath together with Size.DEFAULT to choose the multiplier.
    */
   public final LogTags scale;

   /**
    * offsetX, offsetY and scaleFactor are written only by onBoundsChange and read by draw; until
    * the first bounds change they leave the canvas unchanged.
    */
   public float offsetX;

   public float offsetY;

   public float scaleFactor;

   public ScaledDrawable(Drawable drawable, LogTags scale) {
      this.drawable = drawable;
      this.scale = scale;
      this.scaleFactor = 1.0f;
      // Registering as callback routes the wrapped drawable's invalidate and schedule calls
      // through this wrapper.
      this.drawable.setCallback((Callback)this);
   }

   public final void draw(Canvas canvas) {
      // Restoring to the saved count in finally keeps the translate and scale from leaking onto
      // the caller's canvas, even if the inner draw throws.
      int id = canvas.save();

      try {
         canvas.translate(this.offsetX, this.offsetY);
         float scale = this.scaleFactor;
         canvas.scale(scale, scale);
         this.drawable.draw(canvas);
      } finally {
         canvas.restoreToCount(id);
      }

   }

   public final int getAlpha() {
      return this.drawable.getAlpha();
   }

   public final ColorFilter getColorFilter() {
      return this.drawable.getColorFilter();
   }

   public final int getIntrinsicHeight() {
      return this.drawable.getIntrinsicHeight();
   }

   public final int getIntrinsicWidth() {
      return this.drawable.getIntrinsicWidth();
   }

   public final int getOpacity() {
      return this.drawable.getOpacity();
   }

   /**
    * Redraws are requested on this wrapper, so its host repaints the transformed result.
    */
   public final void invalidateDrawable(Drawable who) {
      this.invalidateSelf();
   }

   /**
    * False unless the wrapped drawable is Animatable and reports that it is running.
    */
   public final boolean isRunning() {
      Drawable drawable = this.drawable;
      boolean running = false;
      if(drawable instanceof Animatable) {
         boolean animating;
         if(((Animatable)drawable).isRunning()) {
            animating = true;
         } else {
            animating = false;
         }

         if(animating) {
            running = true;
         }
      }

      return running;
   }

   public final boolean isStateful() {
      return this.drawable.isStateful();
   }

   public final void onBoundsChange(Rect bounds) {
      Drawable drawable = this.drawable;
      int drawableWidth = drawable.getIntrinsicWidth();
      int drawableHeight = drawable.getIntrinsicHeight();
      // Both intrinsic dimensions must be positive; a drawable reporting -1 or 0 cannot be scaled,
      // so it gets the else branch.
      if(drawableWidth > 0 && drawableHeight > 0) {
         int boundsWidth = bounds.width();
         int boundsHeight = bounds.height();
         double multiplier = ScaleMath.computeMultiplier(drawableWidth, drawableHeight, boundsWidth, boundsHeight, this.scale, Size.DEFAULT);
         // Example: intrinsic 100x50, bounds 200x200 at (0,0) and a multiplier of 2.0 give
         // newWidth round((200-200)/2)=0 and newHeight round((200-100)/2)=50, so the inner bounds
         // are (0,50,100,100) before draw scales by 2.
         int newWidth = Rounding.roundToInt(((double)boundsWidth - multiplier * (double)drawableWidth) / (double)2);
         int newHeight = Rounding.roundToInt(((double)boundsHeight - multiplier * (double)drawableHeight) / (double)2);
         // The inner bounds keep the intrinsic size; the scaling comes from scaleFactor in draw,
         // not from these bounds.
         drawable.setBounds(newWidth, newHeight, drawableWidth + newWidth, newHeight + drawableHeight);
         // The bounds origin is applied as a canvas translation in draw.
         this.offsetX = (float)bounds.left;
         this.offsetY = (float)bounds.top;
         this.scaleFactor = (float)multiplier;
      } else {
         // Without an intrinsic size, the drawable fills the bounds directly and the transform is
         // reset to identity.
         drawable.setBounds(bounds);
         this.offsetX = 0.0F;
         this.offsetY = 0.0F;
         this.scaleFactor = 1.0F;
      }

   }

   public final boolean onLevelChange(int level) {
      return this.drawable.setLevel(level);
   }

   public final boolean onStateChange(int[] state) {
      return this.drawable.setState(state);
   }

   public final void scheduleDrawable(Drawable who, Runnable what, long when) {
      this.scheduleSelf(what, when);
   }

   public final void setAlpha(int alpha) {
      this.drawable.setAlpha(alpha);
   }

   public final void setColorFilter(ColorFilter colorFilter) {
      this.drawable.setColorFilter(colorFilter);
   }

   public final void setTint(int tintColor) {
      this.drawable.setTint(tintColor);
   }

   public final void setTintBlendMode(BlendMode blendMode) {
      this.drawable.setTintBlendMode(blendMode);
   }

   public final void setTintList(ColorStateList tint) {
      this.drawable.setTintList(tint);
   }

   public final void setTintMode(PorterDuff.Mode tintMode) {
      this.drawable.setTintMode(tintMode);
   }

   /**
    * start and stop do nothing when the wrapped drawable is not Animatable.
    */
   public final void start() {
      Drawable drawable = this.drawable;
      if(drawable instanceof Animatable) {
         ((Animatable)drawable).start();
      }

   }

   public final void stop() {
      Drawable drawable = this.drawable;
      if(drawable instanceof Animatable) {
         ((Animatable)drawable).stop();
      }

   }

   public final void unscheduleDrawable(Drawable who, Runnable what) {
      this.unscheduleSelf(what);
   }
}
