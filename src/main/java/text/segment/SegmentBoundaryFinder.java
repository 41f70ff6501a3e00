package text.segment;


import android.text.SegmentFinder;

/**
 * Adapts the platform SegmentFinder to a BoundaryFinder. Each query is forwarded unchanged, including
 * any SegmentFinder.DONE result.
 */
public final class SegmentBoundaryFinder extends SegmentFinder {
   public final BoundaryFinder source;

   public SegmentBoundaryFinder(BoundaryFinder source) {
      super();
      this.source = source;
   }

   public final int nextEndBoundary(int offset) {
      return this.source.findNextEndBoundary(offset);
   }

   public final int nextStartBoundary(int offset) {
      return this.source.findNextStartBoundary(offset);
   }

   public final int previousEndBoundary(int offset) {
      return this.source.findPreviousEndBoundary(offset);
   }

   public final int previousStartBoundary(int offset) {
      return this.source.findPreviousStartBoundary(offset);
   }
}
