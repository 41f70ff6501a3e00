/*
 * Client type that also receives a callback when its connection drops.
 */
package app.client;

import api.Client;

public interface ConnectionListener extends Client {

    void onDisconnected();
}
