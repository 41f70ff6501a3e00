package app.source;

public interface Fetcher {
    /**
     * Implementations may return the result directly, as BitmapSource does.
     */
    Object fetch(p7.d_2 continuation);
}
