/*
 * Image source metadata that carries a ByteBuffer, stored as given in a final field.
 */
package app.image;

import coil3.decode.ImageSource;

import java.nio.ByteBuffer;

public final class ByteBufferPayload extends ImageSource.Metadata {
    public final ByteBuffer buffer;

    public ByteBufferPayload(ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
    }
}
