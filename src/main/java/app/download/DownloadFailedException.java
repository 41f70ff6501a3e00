/*
 * Download error for a failed download, with or without an underlying cause.
 */
package app.download;

public final class DownloadFailedException extends DownloadException {

    public DownloadFailedException(String message) {
        super(message);
    }

    public DownloadFailedException(String message, Throwable cause) {
        super(message, cause);
    }
}
