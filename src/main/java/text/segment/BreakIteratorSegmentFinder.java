/*
 * Finds grapheme boundaries using a character BreakIterator over the String taken at construction.
 * R returns the next boundary after an offset, and U returns the previous one.
 */
package text.segment;

import com.google.android.gms.internal.measurement.l4_2;

import java.text.BreakIterator;

public final class BreakIteratorSegmentFinder extends l4_2 {
   public final BreakIterator iterator;

   public BreakIteratorSegmentFinder(CharSequence text) {
      BreakIterator characterInstance = BreakIterator.getCharacterInstance();
      characterInstance.setText(text.toString());
      this.iterator = characterInstance;
   }

   @Override
   public final int R(int offset) {
      // Returns BreakIterator.DONE when the offset is the last boundary. Offsets outside the text
      // throw IllegalArgumentException.
      return this.iterator.following(offset);
   }

   @Override
   public final int U(int offset) {
      // Returns BreakIterator.DONE when the offset is the first boundary.
      return this.iterator.preceding(offset);
   }
}
