/*
 * Status type for failed connections; shared CONNECTION_FAILED instance carries code 2003.
 */
package app.errors;

public final class ConnectionError extends StatusCode {
    public static final ConnectionError CONNECTION_FAILED = new ConnectionError(2003, "Connection failed");

    public ConnectionError(int code, String message) {
        super(code, message);
    }
}
