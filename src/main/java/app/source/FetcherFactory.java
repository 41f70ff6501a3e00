/*
 * Declares create, which builds a Fetcher from data, coil3 Options and an ImageLoader.
 */
package app.source;

public interface FetcherFactory {
    Fetcher create(Object data, coil3.request.Options request, coil3.ImageLoader options);
}
