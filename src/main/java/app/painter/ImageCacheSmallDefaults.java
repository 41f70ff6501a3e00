/*
 * Exposes one static ProvidableLocal named cache, built from ProvidersFactory with argument 4.
 */
package app.painter;

import runtime.ProvidableLocal;

import app.settings.ProvidersFactory;

public abstract class ImageCacheSmallDefaults {
    public static final ProvidableLocal cache = new ProvidableLocal(new ProvidersFactory(4));
}
