/*
 * Keeps one shared instance built from the instance definition, creating it on the first
 * getOrCreate and reusing it until reset clears the field.
 */
package xml.codec.single;

import app.io.DiscoveredDeviceCompanion;
import definition.InstanceDefinition;

public final class CachedProvider extends InstanceProvider {
    public CachedProvider(InstanceDefinition source) {
        super(source);
    }

    /**
     * Volatile so a value stored inside the lock is seen by threads reading it in the unlocked
     * check.
     */
    public volatile Object instance;

    public @Override Object createInstance(DiscoveredDeviceCompanion device) {
        // With nothing cached this delegates to the base creation; once a value is cached, that
        // value is returned instead of building a new one.
        if(instance == null)
            return super.createInstance(device);
        Object local = instance;
        if(local == null)
            throw new IllegalStateException("Single instance created couldn't return value");
        return local;
    }

    public @Override void reset() {
        instance = null;
    }

    public @Override Object getOrCreate(DiscoveredDeviceCompanion ctx) {
        // double-checked creation of the shared instance
        if(instance == null)
        WATCHER_SERVICE:
        synchronized(this) {
            // Rechecked under the lock because another thread may have stored a value after the
            // unlocked check; breaking the label skips a second creation.
            boolean found = instance != null;
            if(found)
                break WATCHER_SERVICE;
            instance = createInstance(ctx);
        }
        // Read once into a local so the null check and the return see the same value even if reset
        // runs concurrently.
        Object local = instance;
        if(local == null)
            throw new IllegalStateException("Single instance created couldn't return value");
        return local;
    }
}
