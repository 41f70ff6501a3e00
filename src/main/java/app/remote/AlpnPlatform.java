/*
 * Contract for a TLS helper that negotiates ALPN on SSLSockets: it checks availability, applies a
 * host and protocol list, and reads back the selected protocol.
 */
package app.remote;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;

public interface AlpnPlatform {
    boolean isAlpnAvailable();

    String selectProtocol(SSLSocket socket) throws NoSuchMethodException;

    boolean isAlpnEnabled(SSLSocket socket);

    void configureAlpn(SSLSocket socket, String host, List protocols) throws IOException, NoSuchMethodException;
}
