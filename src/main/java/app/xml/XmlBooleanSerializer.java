/*
 * Serializes booleans as the strings true or false, and reads them back from those words or the
 * digits 1 and 0. Matching is exact and case-sensitive, and anything else raises
 * NumberFormatException. A single shared instance and descriptor serve every use.
 */
package app.xml;

import com.google.android.gms.internal.measurement.h5_2;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.KSerializer;

public final class XmlBooleanSerializer implements KSerializer {

    public static final XmlBooleanSerializer INSTANCE = new XmlBooleanSerializer();

    public static final SerialDescriptor descriptor = h5_2.u("xmlBoolean");

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        boolean b = (Boolean) value;
        encoder.encodeString(b ? "true" : "false");
    }

    @Override
    public Boolean deserialize(Decoder decoder) {
        String text = decoder.decodeString();
        // Switching on String.hashCode picks a candidate quickly, and each case still checks
        // equals, so another string sharing a hash falls through to the exception.
        switch (text.hashCode()) {
            case 48:
                if (text.equals("0")) return false;
                break;
            case 49:
                if (text.equals("1")) return true;
                break;
            case 3569038:
                if (text.equals("true")) return true;
                break;
            case 97196323:
                if (text.equals("false")) return false;
                break;
        }
        throw new NumberFormatException("Invalid boolean value: " + text);
    }
}
