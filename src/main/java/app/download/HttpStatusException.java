/*
 * Download error carrying an HTTP status code, which the message-only constructor sets to -1 when
 * no status is known; a cause, when given, must itself be an HttpStatusException.
 */
package app.download;

public final class HttpStatusException extends DownloadException {

    public final int statusCode;

    public HttpStatusException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public HttpStatusException(int statusCode, String message, HttpStatusException cause) {
        super(message, cause);
        this.statusCode = statusCode;
    }

    public HttpStatusException(int statusCode, int payload, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public HttpStatusException(String message) {
        super(message);
        // no status code known
        this.statusCode = -1;
    }
}
