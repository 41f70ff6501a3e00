/*
 * General security status type; shared SECURITY_ERROR instance carries code 5000.
 */
package app.errors;

public final class SecurityError extends StatusCode {
    public static final SecurityError SECURITY_ERROR = new SecurityError(5000, "Security error occurred");

    public SecurityError(int code, String message) {
        super(code, message);
    }
}
