package app.remote;

import javax.net.ssl.SSLSocket;

/**
 * Reports no socket as supported, although createPlatform still returns a fallback platform.
 */
public final class FallbackPlatformProvider implements PlatformProvider {
    @Override
    public final boolean isSupported(SSLSocket socket) {
        // Reading the flag initialises the platform class; the result is not used.
        boolean available = FallbackAlpnPlatform.available;
        return false;
    }
    @Override
    public final AlpnPlatform createPlatform(SSLSocket socket) {
        return new FallbackAlpnPlatform();
    }
}
