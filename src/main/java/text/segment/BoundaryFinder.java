/*
 * Finds segment start and end boundaries before or after a text offset.
 */
package text.segment;

public interface BoundaryFinder {
   int findNextEndBoundary(int offset);

   int findNextStartBoundary(int offset);

   int findPreviousEndBoundary(int offset);

   int findPreviousStartBoundary(int offset);
}
