/*
 * Status type for SSL/TLS errors; shared SSL_ERROR instance carries code 2004.
 */
package app.errors;

public final class SslError extends StatusCode {
    public static final SslError SSL_ERROR = new SslError(2004, "SSL/TLS error occurred");

    public SslError(int code, String message) {
        super(code, message);
    }
}
