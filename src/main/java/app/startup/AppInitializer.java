/*
 * Builds startup components once each and caches the results. discoverInitializers picks
 * Initializer classes out of a metadata Bundle and passes each to initializeComponent.
 * initializeComponent constructs the class reflectively, initializes its dependencies recursively,
 * then calls create with the application context and caches the result. getInstance returns one
 * lazily built shared instance.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import app.trace.TraceSupport;
import com.calrelix.viyo.R;
import com.google.android.gms.internal.measurement.q6_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Discovers [Initializer]s listed in metadata and initializes them together with their dependencies.
 */
public final class AppInitializer {
    public static final Object lock = new Object();

    /**
     * Volatile, so a reader outside the lock sees either null or a fully built instance.
     */
    public static volatile AppInitializer instance;

    public final Context appContext;
    /**
     * Filled by discoverInitializers and never cleared, so a repeat call revisits earlier classes,
     * which then hit the cache.
     */
    public final HashSet discoveredInitializers;
    /**
     * Maps each component class to the object its create returned; written only after create
     * succeeds.
     */
    public final HashMap initialized;

    /**
     * Double-checked: an unlocked read first, then a second read under the lock before building.
     * The context matters only for the first construction.
     */
    public static AppInitializer getInstance(Context context) {
        AppInitializer result;
        AppInitializer currentInstance = AppInitializer.instance;
        if(currentInstance == null) {
            Object object = AppInitializer.lock;
            synchronized(object) {
                currentInstance = AppInitializer.instance;
                if(currentInstance == null) {
                    result = new AppInitializer(context);
                    AppInitializer.instance = result;
                    return result;
                }
                return currentInstance;
            }
        }
        return currentInstance;
    }

    public final Object initializeComponent(Class componentClass, HashSet componentsInFlight) {
        HashMap initialized = this.initialized;
        boolean traceEnabled = TraceSupport.isEnabled();

        Object res;
        try {
            if(traceEnabled) {
                String truncatedClassName = TraceSupport.truncateName(componentClass.getSimpleName());
                Trace.beginSection(truncatedClassName);
            }

            // componentsInFlight holds classes still being built on the current recursion path. If
            // A needs B and B needs A, B's request for A finds A here and fails.
            if(componentsInFlight.contains(componentClass)) {
                String classNameFlush = componentClass.getName();
                throw new IllegalStateException("Cannot initialize " + classNameFlush + ". Cycle detected.");
            }

            if(!initialized.containsKey(componentClass)) {
                componentsInFlight.add(componentClass);
                try {
                    // Needs a no-arg constructor reachable by reflection; failures in
                    // construction, dependencies or create are caught below and wrapped in q6_2.
                    Object componentDependency = componentClass.getDeclaredConstructor().newInstance();
                    Initializer initializableComponent = (Initializer) componentDependency;

                    List dependencies = initializableComponent.dependencies();
                    if(!dependencies.isEmpty()) {
                        Iterator iter = dependencies.iterator();
                        while(iter.hasNext()) {
                            Class dependency = (Class) iter.next();
                            if(!initialized.containsKey(dependency)) {
                                this.initializeComponent(dependency, componentsInFlight);
                            }
                        }
                    }

                    // create runs only after every dependency is in initialized, so dependencies
                    // are built before their dependents.
                    componentDependency = initializableComponent.create(appContext);

                    // Leaving the in-flight set before caching lets a later request on another
                    // branch get the cached object instead of a cycle error.
                    componentsInFlight.remove(componentClass);
                    initialized.put(componentClass, componentDependency);
                    res = componentDependency;
                } catch(Throwable err) {
                    throw new q6_2(err);
                }
            } else {
                res = initialized.get(componentClass);
            }
        } finally {
            Trace.endSection();
        }

        return res;
    }

    public AppInitializer(Context context) {
        super();
        // Keeps the application context, not the given one; that context is what every create
        // receives.
        this.appContext = context.getApplicationContext();
        this.discoveredInitializers = new HashSet();
        this.initialized = new HashMap();
    }

    public final void discoverInitializers(Bundle metadata) {
        String value = appContext.getString(R.string.androidx_startup);
        if(metadata != null) {
            try {
                HashSet keys = new HashSet();
                Iterator keyIterator = metadata.keySet().iterator();

                while(true) {
                    while(keyIterator.hasNext()) {
                        String key = (String) keyIterator.next();
                        // Only keys whose string value equals the androidx_startup resource are
                        // taken; getString returns the null default for absent or non-string
                        // values, which never matches.
                        if(value.equals(metadata.getString(key, null))) {
                            Class clazz = Class.forName(key);
                            if(Initializer.class.isAssignableFrom(clazz)) {
                                this.discoveredInitializers.add(clazz);
                            }
                        }
                    }

                    // All roots share one in-flight set. HashSet order is unspecified, but
                    // recursion still builds dependencies first.
                    Iterator iterator = discoveredInitializers.iterator();
                    while(iterator.hasNext()) {
                        Class component = (Class) iterator.next();
                        this.initializeComponent(component, keys);
                    }
                    return;
                }
            } catch(ClassNotFoundException error) {
                throw new q6_2(error);
            }
        }
    }
}
