/*
 * Finds cursor positions with Paint.getTextRunCursor, using the whole text as a left-to-right
 * context. R moves to the position after an offset and U to the one before, matching
 * BreakIteratorSegmentFinder's R and U.
 */
package text.segment;

import android.text.TextPaint;

import com.google.android.gms.internal.measurement.l4_2;

public final class TextRunSegmentFinder extends l4_2 {
   public final TextPaint paint;
   public final CharSequence text;

   public TextRunSegmentFinder(CharSequence text, TextPaint paint) {
      super();
      this.text = text;
      this.paint = paint;
   }

   @Override
   public final int R(int offset) {
      int length = this.text.length();
      // The helper called here passes cursor option 0, Paint.CURSOR_AFTER, so R moves forward from
      // the offset.
      return WindowCompatHelper.previousTextRunCursor(this.paint, this.text, length, offset);
   }

   @Override
   public final int U(int offset) {
      int length = this.text.length();
      // The helper called here passes option 2, Paint.CURSOR_BEFORE, so U moves backward.
      return WindowCompatHelper.nextTextRunCursor(this.paint, this.text, length, offset);
   }
}
