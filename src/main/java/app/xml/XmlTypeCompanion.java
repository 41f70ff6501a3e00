/*
 * Singleton that returns the shared XmlValueSerializer instance, the serializer XmlValue declares.
 */
package app.xml;

import kotlinx.serialization.KSerializer;

public final class XmlTypeCompanion {
    public static final XmlTypeCompanion INSTANCE = new XmlTypeCompanion();

    public final KSerializer serializer() {
        return XmlValueSerializer.INSTANCE;
    }
}
