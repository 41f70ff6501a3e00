/*
 * Pairs a request with the result it produced, exposed through two getters.
 */
package app.request;

import pipeline.Result;

public interface RequestResultHolder {
    Request getRequest();

    Result getResult();
}
