package app.image;

import codec.ArrayEncoder;

/**
 * Pairs a string with an integer code; neither is validated.
 */
public final class CodedTextPayload extends ArrayEncoder {
    public final int code;
    public final String text;

    public CodedTextPayload(String str, int i) {
        this.text = str;
        this.code = i;
    }
}
