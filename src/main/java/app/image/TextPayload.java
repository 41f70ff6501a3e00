/*
 * Image source metadata that carries one string, stored as given.
 */
package app.image;

import coil3.decode.ImageSource;

public final class TextPayload extends ImageSource.Metadata {
    public final String text;

    public TextPayload(String str) {
        this.text = str;
    }
}
