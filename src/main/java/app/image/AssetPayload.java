/*
 * Pairs an asset file descriptor with the ApiResponseMarker it belongs to, as an ArrayEncoder that
 * keeps both references in final fields.
 */
package app.image;

import android.content.res.AssetFileDescriptor;

import assets.ApiResponseMarker;

import codec.ArrayEncoder;

public final class AssetPayload extends ArrayEncoder {
    public final AssetFileDescriptor assetDescriptor;
    public final ApiResponseMarker source;

    public AssetPayload(ApiResponseMarker apiResponseMarker, AssetFileDescriptor assetFileDescriptor) {
        this.source = apiResponseMarker;
        this.assetDescriptor = assetFileDescriptor;
    }
}
