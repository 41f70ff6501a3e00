/*
 * Wraps one of three deferred jobs in a Callable, chosen by kind. target is cast to the type that
 * job expects, so a mismatched target fails with ClassCastException when call runs. The remote
 * config branch locks the ConfigComponent while it gathers the fetch, activate and defaults
 * caches, settings from SharedPreferences and a listener registry, then hands them to
 * createConfig. The file branch locks the ConfigStorage, reads its file into memory and parses it
 * as JSON.
 */
package app.image;

import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;

import compat.ConfigListener;

import config.ConfigCache;
import config.ConfigContainer;
import config.ConfigSettings;
import config.ConfigStorage;
import config.ListenerRegistry;

import firebase.AppInstance;

import hooks.DefaultAppHook;

import remoteconfig.ConfigComponent;
import remoteconfig.RemoteConfig;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigCallable implements Callable {
    public final int kind;
    public final Object target;

    public ConfigCallable(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    // kind 0 returns the asset descriptor, kind 1 builds the remote config, any other kind loads the stored config file
    @Override
    public final Object call() throws IOException {
        switch (this.kind) {
            case 0:
                return (AssetFileDescriptor) this.target;
            case 1: {
                ConfigComponent component = (ConfigComponent) this.target;
                RemoteConfig remoteConfig;
                // Holding the component's lock keeps the cache lookups and config creation from
                // interleaving with other code that synchronizes on the same component.
                synchronized (component) {
                    ConfigCache fetchCache = component.getCache("fetch");
                    ConfigCache activeCache = component.getCache("activate");
                    ConfigCache defaultsCache = component.getCache("defaults");
                    // The preferences name embeds the appId: appId abc gives
                    // frc_abc_firebase_settings. Mode 0 is MODE_PRIVATE.
                    SharedPreferences sharedPreferences = component.context.getSharedPreferences("frc_" + component.appId + "_firebase_settings", 0);
                    ConfigSettings settings = new ConfigSettings(sharedPreferences);
                    ListenerRegistry registry = new ListenerRegistry();
                    AppInstance app = component.app;
                    app.ensureActive();
                    DefaultAppHook hook;
                    // Only the app named [DEFAULT] gets a hook and, with it, a ConfigListener(12)
                    // in the registry. Other apps get neither.
                    if (app.name.equals("[DEFAULT]")) {
                        hook = new DefaultAppHook();
                        Collections.synchronizedMap(new HashMap<>());
                    } else {
                        hook = null;
                    }
                    if (hook != null) {
                        ConfigListener listener = new ConfigListener(12);
                        synchronized (registry.listeners) {
                            registry.listeners.add(listener);
                        }
                    }
                    Collections.newSetFromMap(new ConcurrentHashMap<>());
                    remoteConfig = component.createConfig(component.app, component.installations, component.analytics, fetchCache, activeCache, defaultsCache, component.createFetcher(fetchCache, settings), settings);
                }
                // The built config is returned after the component's lock is released.
                return remoteConfig;
            }
            default: {
                ConfigStorage storage = (ConfigStorage) this.target;
                // Locking the storage object serializes this read with other code that
                // synchronizes on the same storage.
                synchronized (storage) {
                    FileInputStream fileInputStream = null;
                    try {
                        fileInputStream = storage.context.openFileInput(storage.fileName);
                        // For an empty file, available() is 0, the string is empty, and JSONObject
                        // throws JSONException, so the branch returns null.
                        int available = fileInputStream.available();
                        byte[] bytes = new byte[available];
                        fileInputStream.read(bytes, 0, available);
                        String str = new String(bytes, "UTF-8");
                        return ConfigContainer.fromJson(new JSONObject(str));
                    } catch (JSONException | FileNotFoundException e) {
                        return null;
                    } finally {
                        // The stream stays null only when openFileInput itself threw, so there is
                        // nothing to close then.
                        if (fileInputStream != null) {
                            fileInputStream.close();
                        }
                    }
                }
            }
        }
    }
}
