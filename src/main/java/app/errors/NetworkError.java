/*
 * General network status type; shared NETWORK_ERROR instance carries code 2000.
 */
package app.errors;

public final class NetworkError extends StatusCode {
    public static final NetworkError NETWORK_ERROR = new NetworkError(2000, "Network error occurred");

    public NetworkError(int code, String message) {
        super(code, message);
    }
}
