/*
 * Single-method contract that maps a source and an index to an offset packed into a long.
 */
package app.textclassifier;

import content.SourceWrapper;

public interface OffsetProvider {
    long calculateOffset(SourceWrapper source, int index);
}
