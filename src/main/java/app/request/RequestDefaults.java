/*
 * A static initializer creates four keys. One defaults to an empty list, one to a 4096 by 4096
 * Size, and one each to Boolean FALSE and TRUE.
 */
package app.request;

import app.collections.EmptyList;
import app.geometry.PixelSize;
import app.geometry.Size;

import options.Key;

import util.Checks;

/** Default option keys. */
public abstract class RequestDefaults {
    public static final Key defaultOptions;
    public static final Key bitmapOptions;
    public static final Key falseOption;
    public static final Key trueOption;

    static {
        EmptyList empty = EmptyList.INSTANCE;
        defaultOptions = new Key(empty);
        // checkSize runs on 4096 before each PixelSize is built, once for the width and once for
        // the height.
        Checks.checkSize(4096);
        PixelSize width = new PixelSize(4096);
        Checks.checkSize(4096);
        PixelSize height = new PixelSize(4096);
        // Width and height are separate PixelSize objects holding the same value.
        Size size = new Size(width, height);
        bitmapOptions = new Key(size);
        falseOption = new Key(Boolean.FALSE);
        trueOption = new Key(Boolean.TRUE);
    }
}
