/*
 * Converts floats to and from strings, spelling NaN and the two infinities as NaN, INF and -INF
 * and using Java's float text for finite values. deserialize checks those three tokens before
 * parsing, so every string serialize writes reads back as the same float.
 */
package app.xml;

import com.google.android.gms.internal.measurement.h5_2;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.KSerializer;

public final class XmlFloatSerializer implements KSerializer {

    public static final XmlFloatSerializer INSTANCE = new XmlFloatSerializer();

    public static final SerialDescriptor descriptor = h5_2.u("xmlFloat");

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // Any Number is narrowed by floatValue first, so a double of 1e39 becomes positive
        // infinity here and is written as INF.
        float f = ((Number)value).floatValue();

        if (Float.isNaN(f)) {
            encoder.encodeString("NaN");
            return;
        }
        if (f > Float.MAX_VALUE) {
            encoder.encodeString("INF");
            return;
        }
        if (f < -Float.MAX_VALUE) {
            encoder.encodeString("-INF");
            return;
        }

        // Finite values use String.valueOf(float), for example 0.1f becomes 0.1, which parseFloat
        // accepts.
        encoder.encodeString(String.valueOf(f));
    }

    @Override
    public Float deserialize(Decoder decoder) {
        String s = decoder.decodeString();

        switch (s.hashCode()) {
            case 72641:
                if (s.equals("INF")) return Float.POSITIVE_INFINITY;
                break;
            case 78043:
                if (s.equals("NaN")) return Float.NaN;
                break;
            case 1413236:
                if (s.equals("-INF")) return Float.NEGATIVE_INFINITY;
                break;
        }

        // Other text goes to Float.parseFloat, which throws NumberFormatException when the string
        // is not a number.
        return Float.parseFloat(s);
    }
}
