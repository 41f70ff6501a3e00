/*
 * Creates a BitmapDecoder only when the requested bitmap config is ARGB_8888 or HARDWARE and the
 * image source converts to an ImageDecoder.Source; otherwise it returns null. The dispatcher given
 * at construction goes to each decoder it creates.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;

import concurrency.Dispatcher;

import imaging.IntSetUtils;

import app.request.OptionKeys;
import request.WorkSpec;

import source.DpadCodeDefinitionsCompanion;

public final class BitmapDecoderFactory implements DecoderFactory {
    public final Dispatcher dispatcher;

    public BitmapDecoderFactory(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final Decoder createDecoder(DpadCodeDefinitionsCompanion dpadCodeDefinitionsCompanion, WorkSpec workSpec) {
        Bitmap.Config bitmapConfig = OptionKeys.getBitmapConfig(workSpec);
        // Any other config, such as RGB_565, returns null before the source is examined.
        if (bitmapConfig != Bitmap.Config.ARGB_8888 && bitmapConfig != Bitmap.Config.HARDWARE) {
            return null;
        }
        ImageDecoder.Source decoderSource = IntSetUtils.toDecoderSource(dpadCodeDefinitionsCompanion.imageSource, workSpec, false);
        // A null source means ImageDecoder cannot read this image, so no decoder is made.
        if (decoderSource != null) {
            return new BitmapDecoder(decoderSource, dpadCodeDefinitionsCompanion.imageSource, workSpec, this.dispatcher);
        }
        return null;
    }
}
