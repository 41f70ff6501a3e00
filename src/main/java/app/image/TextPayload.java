package app.image;

import codec.ArrayEncoder;

/**
 * Payload carrying a single string, stored as given without a null check.
 */
public final class TextPayload extends ArrayEncoder {
    public final String text;

    public TextPayload(String str) {
        this.text = str;
    }
}
