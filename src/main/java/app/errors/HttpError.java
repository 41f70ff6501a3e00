/*
 * General HTTP status type; shared HTTP_ERROR instance carries code 2005.
 */
package app.errors;

public final class HttpError extends StatusCode {
    public static final HttpError HTTP_ERROR = new HttpError(2005, "HTTP error occurred");

    public HttpError(int code, String message) {
        super(code, message);
    }
}
