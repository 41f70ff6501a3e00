/*
 * Status type for an unavailable network; shared NETWORK_UNAVAILABLE instance carries code 2002.
 */
package app.errors;

public final class NetworkUnavailableError extends StatusCode {
    public static final NetworkUnavailableError NETWORK_UNAVAILABLE = new NetworkUnavailableError(2002, "Network is unavailable");

    public NetworkUnavailableError(int code, String message) {
        super(code, message);
    }
}
