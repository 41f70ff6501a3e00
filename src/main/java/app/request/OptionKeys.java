/*
 * Declares option keys, each created with its default value. The two accessors read a key from an
 * Options object through WorkSpec.getOption and cast the result to the expected platform type.
 */
package app.request;

import android.graphics.Bitmap;
import android.graphics.ColorSpace;

import bitmaps.ColorDefaults;

import imaging.BitmapDefaults;

import options.Key;

import pipeline.WorkSpec;

/** Option keys and typed accessors. */
public abstract class OptionKeys {
    public static final Key defaultKey = new Key(BitmapDefaults.DEFAULT_CONFIG);
    public static final Key bitmapConfigKey = new Key(ColorDefaults.DEFAULT_BITMAP_CONFIG);

    public static final Key colorSpaceKey = new Key(null);

    public static final Key allowHardwareKey = new Key(true);

    public static final Key nullKey = new Key(null);

    public static final Key allowRgb565Key = new Key(true);

    public static final Key disallowKey = new Key(false);

    public static final Bitmap.Config getBitmapConfig(Options options) {
        // The cast assumes the stored value is a Bitmap.Config; any other type raises
        // ClassCastException.
        return (Bitmap.Config) WorkSpec.getOption(options, bitmapConfigKey);
    }

    public static final ColorSpace getColorSpace(Options options) {
        // A null result passes through the cast unchanged.
        return (ColorSpace) WorkSpec.getOption(options, colorSpaceKey);
    }
}
