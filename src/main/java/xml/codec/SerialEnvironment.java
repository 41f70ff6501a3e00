package xml.codec;

import app.auth.core.ProviderFactory;

/**
 * Exposes the serializers module and the configuration to serialization code.
 */
public interface SerialEnvironment {
	public ProviderFactory getSerializersModule();
	public CursorAnchor getConfig();
}
