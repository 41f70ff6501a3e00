/*
 * Abstract contract for registering a ResolverCallback, looking up KSerializers for a KClass by
 * argument list or by string, and building an Intent2 for an id.
 */
package app.auth.core;

import bj.Intent2;
import kotlinx.serialization.KSerializer;

import ef.KClass;

import java.util.List;

public abstract class ProviderFactory {

    public abstract void setCallback(ResolverCallback resolverCallback);

    public abstract KSerializer resolve(KClass credentials, List clientID);

    public abstract KSerializer createChallenge(KClass credentials, String str);

    public abstract Intent2 createLocation(Object id, KClass credentials);
}
