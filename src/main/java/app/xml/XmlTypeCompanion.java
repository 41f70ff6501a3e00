package app.xml;

import serialization.KSerializer2;

public final class XmlTypeCompanion {
    public static final XmlTypeCompanion INSTANCE = new XmlTypeCompanion();

    /**
     * Returns the shared XmlValueSerializer, the same serializer named on XmlValue.
     */
    public final KSerializer2 serializer() {
        return XmlValueSerializer.INSTANCE;
    }
}
