/*
 * Status type whose shared FORBIDDEN instance carries code 2008 for 403 responses.
 */
package app.errors;

public final class Forbidden extends StatusCode {
    public static final Forbidden FORBIDDEN = new Forbidden(2008, "Forbidden (403)");

    public Forbidden(int code, String message) {
        super(code, message);
    }
}
