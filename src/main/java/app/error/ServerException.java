/*
 * Second ApiException subtype, identical in shape to ClientException; only its type differs.
 */
package app.error;

public final class ServerException extends ApiException {

    public ServerException(ClientError body, Throwable cause) {
        super(body, cause);
    }
}
