/*
 * Holds one trail sample as an immutable value: a packed position long and a wall-clock timestamp,
 * with value-based equality, hashing and a readable toString.
 */
package app.ui.height;

public final class TrailPoint {
    public final long offset;
    public final long timestamp;

    public TrailPoint(long j, long j2) {
        this.offset = j;
        this.timestamp = j2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TrailPoint) {
                TrailPoint trailPoint = (TrailPoint) obj;
                // Offsets are compared through t1.b_2.b rather than ==, and timestamps by plain
                // equality.
                return t1.b_2.b(this.offset, trailPoint.offset) && this.timestamp == trailPoint.timestamp;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int l = Long.hashCode(this.offset);
        return Long.hashCode(this.timestamp) + (l * 31);
    }

    @Override
    public final String toString() {
        // The offset is formatted through t1.b_2.g instead of being printed as its raw long.
        return "TrailPoint(offset=" + t1.b_2.g(this.offset) + ", timestamp=" + this.timestamp + ")";
    }
}
