/*
 * Forwards reads to the wrapped okio Source. Any exception a read throws is stored in failure and
 * then rethrown.
 */
package app.image;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

public final class FailureTrackingSource extends ForwardingSource {
    public Exception failure;

    public FailureTrackingSource(Source source) {
        super(source);
    }

    @Override
    public final long read(Buffer sink, long byteCount) throws java.io.IOException {
        try {
            return super.read(sink, byteCount);
        } catch (Exception e) {
            // Each failing read overwrites the previous failure, and a later successful read never
            // clears it.
            this.failure = e;
            throw e;
        }
    }
}
