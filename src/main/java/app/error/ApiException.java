/*
 * API error holding a non-null ClientError body whose error details supply the message; the
 * message is null when the details are absent.
 */
package app.error;

public abstract class ApiException extends AppException {

    public final ClientError body;

    public ApiException(ClientError body, Throwable cause) {
        super(messageOf(body), cause);
        this.body = body;
    }

    private static String messageOf(ClientError body) {
        ClientErrorDetails details = body.error;
        return details == null ? null : details.getMessage();
    }
}
