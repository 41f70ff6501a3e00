/*
 * Wraps an InputStream so that available() reports 1073741824 until a read returns -1, and 0 after
 * that. Reads and skip pass straight through to the wrapped stream, and close closes it.
 */
package app.image;

import java.io.IOException;
import java.io.InputStream;

public final class AvailableLimitedStream extends InputStream {
    /**
     * Starts at 2^30 and drops to 0 only when a read sees end of stream. skip never changes it,
     * even when skipping past the end.
     */
    public int available;
    public final InputStream delegate;

    public AvailableLimitedStream(InputStream inputStream) {
        this.delegate = inputStream;
        // Reports a large available count until the end of the stream is reached.
        this.available = 1073741824;
    }

    @Override
    public final int available() {
        return this.available;
    }

    @Override
    public final void close() throws IOException {
        this.delegate.close();
    }

    @Override
    public final int read() throws IOException {
        int read = this.delegate.read();
        // Only the -1 end marker resets the count. A read that returns 0 bytes leaves it
        // unchanged.
        if (read == -1) {
            this.available = 0;
        }
        return read;
    }

    @Override
    public final long skip(long count) throws IOException {
        return this.delegate.skip(count);
    }

    @Override
    public final int read(byte[] buffer) throws IOException {
        int read = this.delegate.read(buffer);
        if (read == -1) {
            this.available = 0;
        }
        return read;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        int read = this.delegate.read(buffer, offset, length);
        if (read == -1) {
            this.available = 0;
        }
        return read;
    }
}
