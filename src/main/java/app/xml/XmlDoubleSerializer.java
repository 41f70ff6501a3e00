/*
 * Converts doubles to and from strings, spelling NaN and the two infinities as NaN, INF and -INF
 * and using Java's own decimal text for finite values. deserialize checks those three tokens
 * first, so any value serialize writes reads back as the same double.
 */
package app.xml;

import com.google.android.gms.internal.measurement.h5_2;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.KSerializer;

public final class XmlDoubleSerializer implements KSerializer {

    public static final XmlDoubleSerializer INSTANCE = new XmlDoubleSerializer();

    public static final SerialDescriptor descriptor = h5_2.u("xmlDouble");

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        double d = ((Number)value).doubleValue();

        if (Double.isNaN(d)) {
            encoder.encodeString("NaN");
            return;
        }
        // Only positive infinity exceeds Double.MAX_VALUE, so this test and the next one isolate
        // the two infinities once NaN has been handled.
        if (d > Double.MAX_VALUE) {
            encoder.encodeString("INF");
            return;
        }
        if (d < -Double.MAX_VALUE) {
            encoder.encodeString("-INF");
            return;
        }

        // Finite values use String.valueOf: for example, 1.5 becomes 1.5 and 1e20 becomes 1.0E20,
        // and both forms are accepted by parseDouble.
        encoder.encodeString(String.valueOf(d));
    }

    @Override
    public Double deserialize(Decoder decoder) {
        String s = decoder.decodeString();

        switch (s.hashCode()) {
            case 72641:
                if (s.equals("INF")) return Double.POSITIVE_INFINITY;
                break;
            case 78043:
                if (s.equals("NaN")) return Double.NaN;
                break;
            case 1413236:
                if (s.equals("-INF")) return Double.NEGATIVE_INFINITY;
                break;
        }

        // Text that is not one of the three tokens goes to Double.parseDouble, which throws
        // NumberFormatException on malformed input such as a lower-case inf.
        return Double.parseDouble(s);
    }
}
