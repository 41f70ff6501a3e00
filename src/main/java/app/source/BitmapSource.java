package app.source;

import android.graphics.Bitmap;

public final class BitmapSource implements Fetcher {
    public final Bitmap bitmap;

    public BitmapSource(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public final Object fetch(p7.d_2 continuation) {
        // Returns at once, reporting the bitmap as coming from MEMORY.
        return new FetchResult(new h7.a_2(this.bitmap), false, k7.h_2.MEMORY);
    }
}
