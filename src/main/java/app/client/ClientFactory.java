/*
 * Abstract factory whose subclasses build an api Client from an Android Context, a Looper, a
 * ClientConfig, an untyped extra object, connection callbacks and a failure listener.
 */
package app.client;

import android.content.Context;
import android.os.Looper;

import api.Client;
import api.ConnectionCallbacks;
import api.FailureListener;

import app.ui.components.ClientBuilderBase;

import settings.ClientConfig;

public abstract class ClientFactory extends ClientBuilderBase {

    public abstract Client createClient(
            Context context,
            Looper viewLifecycleLookup,
            ClientConfig callback,
            Object callbackThread,
            ConnectionCallbacks onDeviceEntryChange,
            FailureListener onDeviceDirectoryStatusChange
    );
}
