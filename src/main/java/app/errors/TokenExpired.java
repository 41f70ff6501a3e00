/*
 * Status type for expired tokens; shared TOKEN_EXPIRED instance carries code 5004.
 */
package app.errors;

public final class TokenExpired extends StatusCode {
    public static final TokenExpired TOKEN_EXPIRED = new TokenExpired(5004, "Token expired");

    public TokenExpired(int code, String message) {
        super(code, message);
    }
}
