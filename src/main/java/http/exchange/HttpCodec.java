/*
 * Contract for writing a request (headers, a body sink for a given content length, flush, finish)
 * and reading a response (headers, reported length, body). It also offers cancel, the underlying
 * connection, a connection-close flag and an exchange callback.
 */
package http.exchange;

import java.io.IOException;
import java.net.ProtocolException;

import network.AiResponse;
import network.Response;

import stream.AiResult;
import stream.DataRecord;
import stream.ScrollController;

public interface
HttpCodec {


    AiResult createRequestBody(AiResponse request, long contentLength) throws ProtocolException;
    ScrollController   openResponseBody(Response response);
    network.ScrollController   readResponseHeaders(boolean expectContinue) throws IOException;

    void cancel();

    void finishRequest() ;

    long reportedContentLength(Response response) ;

    void flushRequest();

    DataRecord connection();
    void writeRequestHeaders(AiResponse request) throws IOException;
    boolean isConnectionClose();
    ExchangeListener exchangeCallback();


}
