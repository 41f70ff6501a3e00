/*
 * Status type whose shared UNAUTHORIZED instance carries code 2007 for 401 responses.
 */
package app.errors;

public final class Unauthorized extends StatusCode {
    public static final Unauthorized UNAUTHORIZED = new Unauthorized(2007, "Unauthorized (401)");

    public Unauthorized(int code, String message) {
        super(code, message);
    }
}
