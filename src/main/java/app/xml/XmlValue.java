/*
 * Marker interface serialized through XmlValueSerializer, exposing XmlTypeCompanion as its
 * Companion.
 */
package app.xml;

import serialization.Serializable;

@Serializable(with = XmlValueSerializer.class)
public interface XmlValue {

    public static final XmlTypeCompanion Companion = XmlTypeCompanion.INSTANCE;
}
