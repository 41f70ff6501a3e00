/*
 * Factory pairing a support check for an SSLSocket with creation of its AlpnPlatform.
 */
package app.remote;

import javax.net.ssl.SSLSocket;

public interface PlatformProvider {
    boolean isSupported(SSLSocket socket);
    AlpnPlatform createPlatform(SSLSocket socket) throws NoSuchMethodException;
}
