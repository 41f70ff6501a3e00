/*
 * Reads a ByteBuffer in chunks as a g0_2 source through b0. The constructor slices the buffer, so
 * reads start at its current position and size counts its remaining bytes. close does nothing.
 */
package app.source;

import java.nio.ByteBuffer;

import pk.g0_2;
import pk.i0_2;

public final class ByteBufferSource implements g0_2 {
    public final ByteBuffer buffer;

    public final int size;

    public ByteBufferSource(ByteBuffer byteBuffer) {
        ByteBuffer byteBufferDuplicate = byteBuffer.slice();
        this.buffer = byteBufferDuplicate;
        this.size = byteBufferDuplicate.capacity();
    }

    @Override
    public final i0_2 d() {
        return i0_2.d;
    }

    @Override
    public final void close() {
    }

    // Moves at most byteCount of the remaining bytes into sink; -1 once all are read.
    @Override
    public final long b0(long byteCount, pk.f_2 sink) {
        // end is measured from the current position. For example, reading 10 bytes at position 4
        // of a 12-byte slice caps the limit at 12, not 14.
        int end = (int) (this.buffer.position() + byteCount);
        ByteBuffer byteBuffer = this.buffer;
        int beginIndex = byteBuffer.position();
        int capacity = this.size;
        if (beginIndex == capacity) {
            return -1L;
        }
        byteBuffer.limit(end <= capacity ? end : capacity);
        return sink.write(byteBuffer);
    }
}
