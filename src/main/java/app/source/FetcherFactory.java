package app.source;

import h7.r_2;

import app.request.n_2;

public interface FetcherFactory {
    /**
     * Builds a Fetcher for one data object with its request and options.
     */
    Fetcher create(Object data, n_2 request, r_2 options);
}
