/*
 * Edit command that sets a CommandBuffer's selection from start to end after clamping both to the
 * text and putting them in order; equality and hash use both fields.
 */
package editor.command;

import app.ranges.RangesKt;

public final class SetSelectionCommand2 implements EditCommand {
    public final int start;
    public final int end;

    public SetSelectionCommand2(int start, int end) {
        super();
        this.start = start;
        this.end = end;
    }

    @Override
    public void apply(CommandBuffer buffer) {
        // Clamped into 0 through the text length; for example, length 4, start 9 and end 1 give 4
        // and 1, so setSelection(1, 4) is called. Equal values reach the else branch and set a
        // collapsed selection.
        int min = RangesKt.coerceIn(start, 0, buffer.text.length());
        int max = RangesKt.coerceIn(end, 0, buffer.text.length());
        if(min < max) {
            buffer.setSelection(min, max);
        } else {
            buffer.setSelection(max, min);
        }
    }

    @Override
    public String toString() {
        return "SetSelectionCommand(start=" + start + ", end=" + end + ')';
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof SetSelectionCommand2)) {
            return false;
        }

        SetSelectionCommand2 setSelectionCommand2 = (SetSelectionCommand2) other;
        if(start != setSelectionCommand2.start) {
            return false;
        }
        return end == setSelectionCommand2.end;
    }

    @Override
    public int hashCode() {
        return (start * 31) + end;
    }
}
