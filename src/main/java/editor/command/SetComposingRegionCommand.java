/*
 * Edit command that replaces any composing region in a CommandBuffer with the clamped, ordered
 * range from start to end; toString, equals and hashCode use those two fields.
 */
package editor.command;

import app.ranges.RangesKt;

/**
 * Sets a composition region. Will clear the [CommandBuffer.composingStart] and
 * [CommandBuffer.composingEnd] while selecting the correct region.
 */
public final class SetComposingRegionCommand implements EditCommand {
    public final int start;
    public final int end;

    public SetComposingRegionCommand(int start, int end) {
        super();
        this.start = start;
        this.end = end;
    }

    @Override
    public void apply(CommandBuffer buffer) {
        // The old region is dropped first, so when the clamped bounds come out equal the buffer is
        // left with no composing region at all.
        if(buffer.composingStart != -1) {
            buffer.composingStart = -1;
            buffer.composingEnd = -1;
        }
        int textLength = buffer.text.length();
        // Both ends are clamped to 0 through the text length and then ordered; for example, length
        // 5, start 7 and end 2 give min 5 and max 2, and the region set is 2 to 5.
        int min = RangesKt.coerceIn(start, 0, textLength);
        int max = RangesKt.coerceIn(end, 0, buffer.text.length());
        if(min != max) {
            if(min < max) {
                buffer.setComposingRegion(min, max);
            } else {
                buffer.setComposingRegion(max, min);
            }
        }
    }

    @Override
    public String toString() {
        return "SetComposingRegionCommand(start=" + start + ", end=" + end + ')';
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof SetComposingRegionCommand)) {
            return false;
        }

        SetComposingRegionCommand setComposingRegionCommand = (SetComposingRegionCommand) other;
        if(start != setComposingRegionCommand.start) {
            return false;
        }
        return end == setComposingRegionCommand.end;
    }

    @Override
    public int hashCode() {
        // For example, start 1 and end 2 hash to 33; equal commands always share a hash.
        return (start * 31) + end;
    }
}
