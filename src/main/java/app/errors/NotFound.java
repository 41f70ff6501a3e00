/*
 * Status type whose shared NOT_FOUND instance carries code 2006 for 404 responses.
 */
package app.errors;

public final class NotFound extends StatusCode {
    public static final NotFound NOT_FOUND = new NotFound(2006, "Resource not found (404)");

    public NotFound(int code, String message) {
        super(code, message);
    }
}
