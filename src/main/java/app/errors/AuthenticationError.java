/*
 * Status type for failed authentication; the shared AUTHENTICATION_FAILED constant carries code
 * 5001.
 */
package app.errors;

public final class AuthenticationError extends StatusCode {
    public static final AuthenticationError AUTHENTICATION_FAILED = new AuthenticationError(5001, "Authentication failed");

    public AuthenticationError(int code, String message) {
        super(code, message);
    }
}
