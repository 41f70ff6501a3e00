/*
 * ApiException subtype adding nothing beyond the error body and cause.
 */
package app.error;

public final class ClientException extends ApiException {

    public ClientException(ClientError body, Throwable cause) {
        super(body, cause);
    }
}
