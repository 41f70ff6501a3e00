/*
 * Pairs a boolean accepts check on a request with openFlow, which returns a hi.c_2.
 */
package app.flows;

public interface RequestHandler {
    boolean accepts(p6.n_2 request);
    hi.c_2 openFlow(h6.e constraints);
}
