/*
 * Base download error, a ValidationException subtype, built from a message with an optional cause.
 */
package app.download;

import app.firebase.ValidationException;

public class DownloadException extends ValidationException {

    public DownloadException(String message) {
        super(message);
    }

    public DownloadException(String message, Throwable cause) {
        super(message, cause);
    }
}
