/*
 * AppException that copies its message from the wrapped cause; a null cause throws before
 * construction completes.
 */
package app.error;

import io.ktor.client.plugins.ServerResponseException;

public final class ResponseException2 extends AppException {

    public ResponseException2(Throwable cause) {
        super(cause.getMessage(), cause);
    }

    public ResponseException2(ServerResponseException cause) {
        super(cause.getMessage(), cause);
    }
}
