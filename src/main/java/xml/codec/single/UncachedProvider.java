/*
 * Builds a new instance on every getOrCreate call by delegating to createInstance; since nothing
 * is cached, reset has nothing to clear.
 */
package xml.codec.single;

import app.io.DiscoveredDeviceCompanion;
import definition.InstanceDefinition;

public final class UncachedProvider extends InstanceProvider {
    public @Override void reset() {
        return;
    }

    public @Override Object getOrCreate(DiscoveredDeviceCompanion ctx) {
        return createInstance(ctx);
    }

    public UncachedProvider(InstanceDefinition source) {
        super(source);
    }
}
