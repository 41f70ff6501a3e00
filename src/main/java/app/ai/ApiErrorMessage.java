/*
 * Builds a log message for an API error on demand. invoke reads the param, code and message from
 * the exception's error details and passes them, with fixed labels such as "APIException in " and
 * " ( ", to the Closeables helpers that produce the returned string. Both switch branches build
 * the same text, so kind does not change the output.
 */
package app.ai;

import app.error.ApiException;
import app.error.ClientErrorDetails;

import kotlin.jvm.functions.Function0;

import util.Closeables;

public final class ApiErrorMessage implements Function0 {
    public final int kind;
    public final ApiException errorResponse;

    public ApiErrorMessage(ApiException apiException, int i) {
        this.kind = i;
        this.errorResponse = apiException;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ClientErrorDetails clientErrorDetails = this.errorResponse.body.error;
                // When the error details are null, all three parts become null instead of
                // throwing.
                String str = clientErrorDetails != null ? clientErrorDetails.getParam() : null;
                String str2 = clientErrorDetails != null ? clientErrorDetails.getCode() : null;
                String str3 = clientErrorDetails != null ? clientErrorDetails.getMessage() : null;
                StringBuilder builder = Closeables.startBuilder("APIException in ", str, " ( ", str2, ": ");
                return Closeables.finish(builder, str3, ")");
            default:
                ClientErrorDetails clientErrorDetails2 = this.errorResponse.body.error;
                String str4 = clientErrorDetails2 != null ? clientErrorDetails2.getParam() : null;
                String str5 = clientErrorDetails2 != null ? clientErrorDetails2.getCode() : null;
                String str6 = clientErrorDetails2 != null ? clientErrorDetails2.getMessage() : null;
                StringBuilder builder2 = Closeables.startBuilder("APIException in ", str4, " ( ", str5, ": ");
                return Closeables.finish(builder2, str6, ")");
        }
    }
}
