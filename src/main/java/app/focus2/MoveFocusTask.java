/*
 * Serves two unrelated jobs chosen by kind, which each constructor fixes. Kind 0 moves focus down
 * among sections named key_position: it focuses key_(index+1) while index is below value - 1, and
 * otherwise hands focus to the DOWN neighbor section. Kind 1 takes a packed long range from
 * layoutState.i for the offset in value and clamps both ends to the line number read from key. It
 * then returns selection.b applied to whichever end is chosen against index and the two reversal
 * flags.
 */
package app.focus2;

import app.processing.n0_2;

import com.google.android.gms.internal.measurement.k4_2;

import ie.i;

import app.di.k0_2;
import app.di.m0_2;

public final class MoveFocusTask implements xe.a_2 {
    /**
     * These are held as Object because the two constructors store different types; invoke casts
     * them back according to kind.
     */
    public final Object target;
    public final Object source;
    public final Object key;

    public final int value;
    public final int index;

    public final int kind;

    public MoveFocusTask(n0_2 target, int value, int index, k4_2 source, i key) {
        this.kind = 1;
        this.target = target;
        this.value = value;
        this.index = index;
        this.source = source;
        this.key = key;
    }

    public MoveFocusTask(FocusSectionManager target, NeighborSections source, int value, int index, String key) {
        this.kind = 0;
        this.target = target;
        this.source = source;
        this.value = value;
        this.index = index;
        this.key = key;
    }

    @Override
    public final Object invoke() {
        switch (kind){
            case 0:
                FocusSectionManager manager = (FocusSectionManager) target;
                NeighborSections neighbors = (NeighborSections) source;
                String prefix = (String) key;
                int position = index;
                int count = value;
                // With value 3, index 0 and 1 move to the next key, while index 2 leaves through
                // DOWN.
                if (position < count - 1) {
                    FocusSectionManager.focusSectionByKey(manager, neighbors, prefix +
                            "_" + (position + 1));
                } else {
                    manager.focusSectionByType(neighbors, SectionType.DOWN, null);
                }
                return kotlin.Unit.INSTANCE;
            default:
                n0_2 selection = (n0_2) target;
                k0_2 layoutState = (k0_2) selection.e;
                int initialCursorOffset = value;
                k4_2 cursorState = (k4_2) source;
                int initOffset = ((Number) ((i) key).getValue()).intValue();
                boolean selectionReversed = cursorState.b;
                boolean isReversed = cursorState.d() == s0.h_2.CROSSED;
                long range = layoutState.i(initialCursorOffset);
                y2.n_2 layout = layoutState.b;
                int rangeConstant = m0_2.c;
                // The high 32 bits of range give its start, and the low 32 bits, read below, give
                // its end.
                int selectionEnd = (int) (range >> 32);
                int caretPosition = layout.d(selectionEnd);
                int lineCount = layout.f;
                // Clamp the range start to the target line.
                if (caretPosition != initOffset) {
                    // A line number at or past lineCount falls back to the last line, lineCount -
                    // 1.
                    if (initOffset >= lineCount) {
                        selectionEnd = layoutState.f(lineCount - 1);
                    } else {
                        selectionEnd = layoutState.f(initOffset);
                    }
                }
                // Clamp the range end to the target line.
                int expandedLineEnd = (int) (range & 0xffffffffL);
                if (layout.d(expandedLineEnd) != initOffset) {
                    if (initOffset >= lineCount) {
                        expandedLineEnd = layout.c(lineCount - 1, false);
                    } else {
                        expandedLineEnd = layout.c(initOffset, false);
                    }
                }
                // If the start already equals index the end is used, and the reverse also holds.
                // Otherwise the XOR of the two flags picks the test: a strict comparison against
                // the end when they differ, an inclusive one against the start when they agree.
                return selectionEnd == index ? selection.b(expandedLineEnd)
                        : expandedLineEnd == index ? selection.b(selectionEnd)
                        : selection.b((selectionReversed ^ isReversed
                                ? initialCursorOffset > expandedLineEnd
                                : initialCursorOffset >= selectionEnd) ? expandedLineEnd : selectionEnd);
        }
    }



}
