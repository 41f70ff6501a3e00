/*
 * Holds one default ConfigKey built at class load, plus a writable cache slot.
 */
package app.coroutine2;

import app.picker.ConfigKey;

public abstract class CoroutineDefaults {
    public static final ConfigKey DEFAULT;
    public static ConfigKey cached;

    static {
        DEFAULT = new ConfigKey(null, null, null, 25);
    }
}
