/*
 * Hands out the single shared HolderSerializer instance on every serializer() call.
 */
package app.xml;

import kotlinx.serialization.KSerializer;

public final class XmlSerializerHolder {

    public final KSerializer serializer() {
        return HolderSerializer.INSTANCE;
    }
}
