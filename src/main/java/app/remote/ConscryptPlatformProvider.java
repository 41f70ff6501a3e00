/*
 * Supplies the Conscrypt ALPN platform and accepts a socket only when that platform is available
 * and the socket is a Conscrypt socket.
 */
package app.remote;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

public final class ConscryptPlatformProvider implements PlatformProvider {
    @Override
    public final boolean isSupported(SSLSocket socket) {
        return ConscryptAlpnPlatform.available && Conscrypt.isConscrypt(socket);
    }
    @Override
    public final AlpnPlatform createPlatform(SSLSocket socket) {
        return new ConscryptAlpnPlatform();
    }
}
