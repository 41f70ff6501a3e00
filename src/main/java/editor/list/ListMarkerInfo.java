/*
 * Immutable value holding a list marker's length, marker character and indent. Its equality,
 * hashing and text are all built from these three fields.
 */
package editor.list;

import text.LocaleSets;

public final class ListMarkerInfo {
    public final int markerLength;
    public final char markerType;
    public final int markerIndent;

    public ListMarkerInfo(int markerLength, char markerType, int markerIndent) {
        this.markerLength = markerLength;
        this.markerType = markerType;
        this.markerIndent = markerIndent;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ListMarkerInfo)) {
            return false;
        }
        ListMarkerInfo listMarkerInfo = (ListMarkerInfo) obj;
        // Two markers match only when length, character and indent are all the same, so equal
        // values also hash alike.
        return this.markerLength == listMarkerInfo.markerLength && this.markerType == listMarkerInfo.markerType && this.markerIndent == listMarkerInfo.markerIndent;
    }

    @Override
    public final int hashCode() {
        // Combines the fields as (length*31 + type)*31 + indent. Example: length 2, type '-' (45)
        // and indent 0 give (62+45)*31 = 3317.
        return Integer.hashCode(this.markerIndent) + ((Character.hashCode(this.markerType) + (Integer.hashCode(this.markerLength) * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ListMarkerInfo(markerLength=");
        builder.append(this.markerLength);
        builder.append(", markerType=");
        builder.append(this.markerType);
        builder.append(", markerIndent=");
        return LocaleSets.closeWith(builder, this.markerIndent, ')');
    }
}
