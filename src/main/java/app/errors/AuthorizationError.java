/*
 * Status type for failed authorization; shared AUTHORIZATION_FAILED instance carries code 5002.
 */
package app.errors;

public final class AuthorizationError extends StatusCode {
    public static final AuthorizationError AUTHORIZATION_FAILED = new AuthorizationError(5002, "Authorization failed");

    public AuthorizationError(int code, String message) {
        super(code, message);
    }
}
