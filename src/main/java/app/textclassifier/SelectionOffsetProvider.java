/*
 * Positions a popup at a selection handle. The result is the anchor's top-left corner, plus the
 * handle position converted to integer offsets, plus the offset the alignment rule gives for the
 * popup size. lastPosition carries state between calls, so an unspecified handle position falls
 * back to the one used before.
 */
package app.textclassifier;

import app.provider.CoroutineHelpers;

import modifier.AlignmentRule;

import popup.PositionProvider;

import unit.DpadCodeFileDefinitionsCompanion;
import unit.IntOffsets;
import unit.LayoutDir;

public final class SelectionOffsetProvider implements PositionProvider {
    public final AlignmentRule animator;
    public final SelectionSource positionProvider;
    /**
     * Starts at 0, so an unspecified position on the first call puts the popup at the anchor's
     * top-left corner plus the alignment offset.
     */
    public long lastPosition;

    public SelectionOffsetProvider(AlignmentRule animator, SelectionSource positionProvider) {
        this.animator = animator;
        this.positionProvider = positionProvider;
        this.lastPosition = 0L;
    }

    @Override
    public final long calculatePosition(DpadCodeFileDefinitionsCompanion anchorBounds, long windowSize, LayoutDir layoutDirection, long popupSize) {
        long position = this.positionProvider.position();
        // Keep the last known position while the current one is unspecified
        if ((0x7fffffff7fffffffL & position) == 9205357640488583168L) {
            position = this.lastPosition;
        }

        // Stored even when it was just read back, so it always holds the position actually used
        // for the last result.
        this.lastPosition = position;
        long aligned = this.animator.align(popupSize, 0L, layoutDirection);
        return IntOffsets.plus(IntOffsets.plus(anchorBounds.topLeft(), CoroutineHelpers.toIntOffset(position)), aligned);
    }
}
