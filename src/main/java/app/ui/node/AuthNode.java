/*
 * Marker node holding an authProvider; l() always returns the shared NodeDefaults.defaultSpec.
 */
package app.ui.node;

import modifier.Node;

import n2.NodeMarker;

public final class AuthNode extends Node implements NodeMarker {
    public io.ktor.client.plugins.auth.providers.b_2 authProvider;

    @Override
    public final Object l() {
        return NodeDefaults.defaultSpec;
    }
}
