/*
 * Supplies the serializers module and XML configuration that codec environments, including
 * OutputEnvironment, build on.
 */
package xml.codec;

import kotlinx.serialization.modules.SerializersModule;
import nl.adaptivity.xmlutil.serialization.XmlConfig;

public interface SerialEnvironment {
	public SerializersModule getSerializersModule();
	public XmlConfig getConfig();
}
