package app.image;

import streams.Buffer;
import streams.ForwardingSource;
import streams.Source;

public final class FailureTrackingSource extends ForwardingSource {
    public Exception failure;

    public FailureTrackingSource(Source source) {
        super(source);
    }

    /**
     * Only the most recent failure is kept. It is recorded before the exception is rethrown
     * unchanged.
     */
    @Override
    public final long read(long byteCount, Buffer sink) {
        try {
            return super.read(byteCount, sink);
        } catch (Exception e) {
            this.failure = e;
            throw e;
        }
    }
}
