/*
 * Immutable value holding three startup clock readings in milliseconds, with equality, hashing and
 * printing based on all three fields.
 */
package app.firebase;

public final class StartupTime {
    public final long epochMillis;
    public final long elapsedRealtime;
    public final long uptimeMillis;

    public StartupTime(long epochMillis, long elapsedRealtime, long uptimeMillis) {
        this.epochMillis = epochMillis;
        this.elapsedRealtime = elapsedRealtime;
        this.uptimeMillis = uptimeMillis;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof StartupTime)) {
            return false;
        }
        StartupTime startupTime = (StartupTime) obj;
        // All three fields must match; two readings with equal wall time but different elapsed
        // time are not equal.
        if (this.epochMillis == startupTime.epochMillis && this.elapsedRealtime == startupTime.elapsedRealtime && this.uptimeMillis == startupTime.uptimeMillis) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long epoch = this.epochMillis;
        long elapsed = this.elapsedRealtime;
        // 0xf4243 is 1000003, the same number as the multiplier below.
        int seed = 0xf4243;
        // Each long is folded to an int by xoring its high and low halves; for example 0x100000002
        // gives 1 ^ 2 = 3.
        int epochHash = (int) (epoch ^ (epoch >>> 32));
        int elapsedHash = (int) (elapsed ^ (elapsed >>> 32));
        long uptime = this.uptimeMillis;
        // Each step multiplies by 1000003 and xors in the next field's hash, in the order epoch,
        // elapsed, uptime, so swapping two field values changes the hash.
        return ((((epochHash ^ seed) * 1000003) ^ elapsedHash) * 1000003) ^ ((int) (uptime ^ (uptime >>> 32)));
    }

    @Override
    public final String toString() {
        long epoch = this.epochMillis;
        long elapsed = this.elapsedRealtime;
        long uptime = this.uptimeMillis;
        return "StartupTime{epochMillis=" + epoch + ", elapsedRealtime=" + elapsed + ", uptimeMillis=" + uptime + "}";
    }
}
