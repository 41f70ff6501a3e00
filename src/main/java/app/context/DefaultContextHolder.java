/*
 * Holds one r2 that is built from an m_2 made with 7 when the class loads.
 */
package app.context;

import app.settings.model2.m_2;

import z0.r2;

public abstract class DefaultContextHolder {

    public static final r2 defaultValue;

    static {
        m_2 factory = new m_2(7);
        defaultValue = new r2(factory);
    }
}
