/*
 * A ProxySelector, shared through INSTANCE, that sends every non-null URI direct by returning a
 * one-element list holding Proxy.NO_PROXY.
 */
package app.net.proxy;

import gb.ArrayEncoder;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

public final class NoProxySelector extends ProxySelector {

    public static final NoProxySelector INSTANCE = new NoProxySelector();

    /**
     * Does nothing on a failed connection, so later selections stay the same.
     */
    @Override // java.net.ProxySelector
    public final void connectFailed(URI uri, SocketAddress socketAddress, IOException iOException) {
    }

    @Override // java.net.ProxySelector
    public final List select(URI uri) {
        // A null URI throws IllegalArgumentException instead of returning a list.
        if (uri != null) {
            return ArrayEncoder.listOf(Proxy.NO_PROXY);
        }
        throw new IllegalArgumentException("uri must not be null");
    }
}
