package app.gif;

import app.core4.c0_2;

import pk.f_2;
import pk.h_2;
import pk.i;
import pk.n_2;

/**
 * A forwarding source that rewrites the frame delays of an animated GIF while it is read.
 *
 * It looks for occurrences of the Graphics Control Extension header in the buffer and writes
 * a fixed frame delay into the byte stream if the original frame delay would render too quickly.
 */
public final class GifFrameSource extends n_2 {

  public final f_2 buffer = new f_2();

  public GifFrameSource(h_2 upstream) {
    super(upstream);
  }

  /**
   * Fills the buffer up to byteCount first. An empty buffer afterwards means end of stream, except
   * that a zero-byte request returns 0.
   */
  @Override public final long b0(long byteCount, f_2 sink) {
    request(byteCount);

    f_2 buffer = this.buffer;
    if (buffer.o != 0L) {
      long bytesWritten = 0L;
      while (true) {
        // The search restarts at the buffer front on each pass, because bytes already copied have
        // been consumed.
        long headerIndex = -1L;
        i graphicsControlHeader;
        // Find the next Graphics Control Extension header in the buffer.
        do {
          graphicsControlHeader = GRAPHIC_CONTROL_HEADER;
          headerIndex =
              this.buffer.n(graphicsControlHeader.n[0],
                  headerIndex + 1L, Long.MAX_VALUE);
        } while (headerIndex != -1L
            && (!request(graphicsControlHeader.n.length)
                || !buffer.h0(headerIndex, graphicsControlHeader)));
        if (headerIndex == -1L) {
          if (bytesWritten < byteCount) {
            long remainingRead = buffer.b0(byteCount - bytesWritten, sink);
            bytesWritten += remainingRead < 0L ? 0L : remainingRead;
          }
          // Reports end of stream only when this call moved no bytes.
          if (bytesWritten == 0L) {
            return -1L;
          }
          return bytesWritten;
        }

        // Copy everything up to and including the header.
        long bytesRead = buffer.b0(headerIndex + 4, sink);
        if (bytesRead < 0L) {
          bytesRead = 0L;
        }
        bytesWritten += bytesRead;

        // Replace a frame delay below 2 hundredths of a second with 10.
        if (request(5L) && buffer.m(4L) == 0) {
          // Past the header, byte 0 is the packed field, bytes 1 and 2 are the little-endian
          // delay, and byte 4 is the terminator. For example, bytes 01 00 give a delay of 1, which
          // is written as 10.
          int delayHigh = (buffer.m(2L) & 0xff) << 8;
          if ((buffer.m(1L) & 0xff | delayHigh) < 2) {
            sink.J0(buffer.m(0L));
            sink.J0(10);
            sink.J0(0);
            buffer.skip(3L);
          }
        }
      }
    }
    if (byteCount == 0L) {
      return 0L;
    }
    return -1L;
  }


  /**
   * Requests bytes to read into the buffer.
   *
   * @param byteCount the desired number of bytes available to read from the buffer.
   * @return {@code false} if this buffer failed to read the bytes of the byteSize.
   */
  public final boolean request(long byteCount) {
    f_2 buffer = this.buffer;
    // Reads only the shortfall. It returns false when upstream ends before that shortfall is
    // covered.
    if (buffer.o < byteCount) {
      long bytesNeeded = byteCount - buffer.o;
      long bytesRead = super.b0(bytesNeeded, buffer);
      return (bytesRead == bytesNeeded);
    } else {
      return true;
    }
  }

  public static final i GRAPHIC_CONTROL_HEADER = c0_2.g("0021F904");
}
