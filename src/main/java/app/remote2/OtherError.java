/*
 * An immutable value pairing an error message with its causing exception. Its equality, hash code
 * and text are built from both fields.
 */
package app.remote2;

import com.google.android.gms.internal.measurement.l4_2;

public final class OtherError extends l4_2 {
    public final String message;
    public final Exception cause;

    public OtherError(String str, Exception exc) {
        this.message = str;
        this.cause = exc;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OtherError)) {
            return false;
        }
        OtherError otherError = (OtherError) obj;
        // Both fields must match. A null message or cause on this object throws
        // NullPointerException here and in hashCode.
        return this.message.equals(otherError.message) && this.cause.equals(otherError.cause);
    }

    @Override
    public final int hashCode() {
        // For example, a message hash of 10 and a cause hash of 3 give 10*31+3 = 313.
        return (this.message.hashCode() * 31) + this.cause.hashCode();
    }

    @Override
    public final String toString() {
        return "Other(message=" + this.message + ", cause=" + this.cause + ")";
    }
}
