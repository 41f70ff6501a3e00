/*
 * Download error signalling cancellation; it carries a message only, no cause.
 */
package app.download;

public final class DownloadCancelledException extends DownloadException {

    public DownloadCancelledException(String message) {
        super(message);
    }
}
