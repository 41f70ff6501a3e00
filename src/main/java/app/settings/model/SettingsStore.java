/*
 * Holds setting values as a raw map that can be cleared and filled in bulk.
 */
package app.settings.model;

import java.util.Map;

public interface SettingsStore {
    Map getValues();
    void clear();
    void putAll(Map map);
}
