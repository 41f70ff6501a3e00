/*
 * Wraps the held Bitmap as a coil3 image and returns it at once as a fetch result tagged
 * DataSource.MEMORY, without suspending.
 */
package app.source;

import android.graphics.Bitmap;

public final class BitmapSource implements Fetcher {
    public final Bitmap bitmap;

    public BitmapSource(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public final Object fetch(kotlin.coroutines.Continuation continuation) {
        return new coil3.fetch.ImageFetchResult(coil3.Image_androidKt.asImage(this.bitmap), false, coil3.decode.DataSource.MEMORY);
    }
}
