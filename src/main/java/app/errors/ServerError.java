/*
 * Status type for 5xx server errors; shared SERVER_ERROR instance carries code 2009.
 */
package app.errors;

public final class ServerError extends StatusCode {
    public static final ServerError SERVER_ERROR = new ServerError(2009, "Server error (5xx)");

    public ServerError(int code, String message) {
        super(code, message);
    }
}
