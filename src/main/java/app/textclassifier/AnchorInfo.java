/*
 * Value object for one end of a selection: its text direction, its character offset and the id of
 * the selectable it lies in. It has field-by-field equality, a hash built from all three fields
 * and a readable string form.
 */
package app.textclassifier;

import androidx.compose.ui.text.style.ResolvedTextDirection;

public final class AnchorInfo {
    public final ResolvedTextDirection direction;
    public final int offset;
    public final long selectableId;

    public AnchorInfo(ResolvedTextDirection direction, int offset, long selectableId) {
        this.direction = direction;
        this.offset = offset;
        this.selectableId = selectableId;
    }

    @Override
    public boolean equals(Object other) {
        // Starts true so that the same reference returns at once; otherwise every field must
        // match, and direction is compared by reference because it is an enum.
        boolean result = true;
        if (this != other) {
            if (!(other instanceof AnchorInfo)) {
                return false;
            }

            AnchorInfo info = (AnchorInfo)other;
            if (this.direction != info.direction) {
                return false;
            }

            if (this.offset != info.offset) {
                return false;
            }

            if (this.selectableId != info.selectableId) {
                return false;
            }
        }

        return result;
    }

    @Override
    public int hashCode() {
        int hash = this.direction.hashCode() * 31;
        // Folds offset into the direction's hash through b, then adds the hash of selectableId, so
        // equal objects give equal hashes.
        int combined = io.ktor.client.call.a_2.b(this.offset, hash, 31);
        return Long.hashCode(this.selectableId) + combined;
    }

    @Override
    public String toString() {
        // Gives, for example, AnchorInfo(direction=Ltr, offset=3, selectableId=7).
        StringBuilder builder = (new StringBuilder()).append("AnchorInfo(direction=").append(this.direction).append(", offset=").append(this.offset).append(", selectableId=").append(this.selectableId);
        builder.append(')');
        return builder.toString();
    }
}
