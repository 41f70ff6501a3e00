/*
 * Declares access to a settings state, its store and a title, plus a reload call.
 */
package app.settings.model;

import state.SettingsState;

public interface SettingsProvider {
    SettingsState getState();
    SettingsStore getStore();
    String getTitle();
    void reload();
}
