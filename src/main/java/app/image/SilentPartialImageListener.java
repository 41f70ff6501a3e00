/*
 * Tells ImageDecoder to keep partially decoded images. Returning true for every DecodeException
 * accepts the partial result instead of failing the decode.
 */
package app.image;

import android.graphics.ImageDecoder;

public final class SilentPartialImageListener implements ImageDecoder.OnPartialImageListener {
    @Override
    public final boolean onPartialImage(ImageDecoder.DecodeException decodeException) {
        return true;
    }
}
