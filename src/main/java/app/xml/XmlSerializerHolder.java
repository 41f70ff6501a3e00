package app.xml;

import serialization.KSerializer2;

/**
 * Always hands back the shared HolderSerializer instance; nothing new is built.
 */
public final class XmlSerializerHolder {

    public final KSerializer2 serializer() {
        return HolderSerializer.INSTANCE;
    }
}
