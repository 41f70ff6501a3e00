/*
 * Extends list-marker parsing so that a bullet followed by a task box such as [x], [X] or [ ]
 * yields a checkbox marker, encoded by adding 100 to the marker type. readListMarker produces that
 * encoding. create undoes it on the last entry of the character array and records in changed
 * whether it did.
 */
package app.text2;

import app.base.LinePosition;
import editor.list.ConstraintsBase;
import editor.list.ListMarkerInfo;

public final class TrailingSpaceParser extends ConstraintsBase {

    public static final TrailingSpaceParser EMPTY = new TrailingSpaceParser(new int[0], new char[0], new boolean[0], 0, false);

    public final boolean changed;

    public TrailingSpaceParser(
        int[] nextArray,
        char[] charArray,
        boolean[] sizeArray,
        int size,
        boolean changed
    ) {
        super(nextArray, charArray, sizeArray, size);
        this.changed = changed;
    }


    @Override
    public ConstraintsBase create(int[] nextArray, char[] charArray, boolean[] sizeArray, int size) {
        // The character array must be non-empty. Its last entry is read and rewritten in place, so
        // the caller's array is modified.
        char oldValue = charArray[charArray.length - 1];

        // Checkbox items carry their marker type shifted by 100; restore the plain marker.
        charArray[charArray.length - 1] = oldValue < 128 ? oldValue : (char)(oldValue - 100);
        // For example, a '-' stored as a checkbox reads 145, is restored to 45, and changed
        // becomes true; a plain 45 is left as it is, and changed is false.
        return new TrailingSpaceParser(nextArray, charArray, sizeArray, size, oldValue != charArray[charArray.length - 1]);
    }

    @Override
    public ConstraintsBase empty() {
        return EMPTY;
    }


    @Override
    public editor.list.ListMarkerInfo readListMarker(LinePosition input) {

        final int cur = input.offset;
        final editor.list.ListMarkerInfo r = super.readListMarker(input);
        if (r == null) return null;


        // Skip spaces and tabs after the list marker.
        final int markerLength = r.markerLength;
        // For "- [x] a" at offset 0 with a marker length of 1, the scan stops at i = 2. The box
        // then fills positions 2 to 4, and the new marker spans 5 characters.
        int i = cur + markerLength;
        final String s = input.text;
        while (i < s.length() && (
               s.charAt(i) == ' '
            || s.charAt(i) == '\t')) {
            i++;
        }


        // A following "[x]", "[X]" or "[ ]" turns the marker into a checkbox marker.
        if (i + 3 <= s.length() && s.charAt(i) == '[' && s.charAt(i + 2) == ']'
            && (s.charAt(i + 1) == 'x' || s.charAt(i + 1) == 'X' || s.charAt(i + 1) == ' ')
        ) return new editor.list.ListMarkerInfo(i + 3 - cur,
            (char) (r.markerType + 100),
            markerLength);

        return r;
    }
}
