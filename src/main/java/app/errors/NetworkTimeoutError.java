/*
 * Status type for timed-out network requests; shared NETWORK_TIMEOUT instance carries code 2001.
 */
package app.errors;

public final class NetworkTimeoutError extends StatusCode {
    public static final NetworkTimeoutError NETWORK_TIMEOUT = new NetworkTimeoutError(2001, "Network request timed out");

    public NetworkTimeoutError(int code, String message) {
        super(code, message);
    }
}
