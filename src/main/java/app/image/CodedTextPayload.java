/*
 * Image source metadata holding a string with an int code. The constructor takes the string first.
 */
package app.image;

import coil3.decode.ImageSource;

public final class CodedTextPayload extends ImageSource.Metadata {
    public final int code;
    public final String text;

    public CodedTextPayload(String str, int i) {
        this.text = str;
        this.code = i;
    }
}
