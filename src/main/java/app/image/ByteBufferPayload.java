package app.image;

import codec.ArrayEncoder;

import java.nio.ByteBuffer;

/**
 * The buffer is kept by reference, so its later position and limit changes are seen.
 */
public final class ByteBufferPayload extends ArrayEncoder {
    public final ByteBuffer buffer;

    public ByteBufferPayload(ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
    }
}
