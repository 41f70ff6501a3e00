/*
 * Holds one r2 that is built from an m_2 made with 8 when the class loads, and every caller shares
 * it.
 */
package app.context;

import app.settings.model2.m_2;

import z0.r2;

public abstract class FallbackContextHolder {

    public static final r2 fallbackValue;

    static {
        m_2 factory = new m_2(8);
        fallbackValue = new r2(factory);
    }
}
