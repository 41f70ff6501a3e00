/*
 * Container contract that exposes the type of a receiver as a TypeInfo.
 */
package app.reflect;

import app.scopes.TypeInfo;

public interface ReceiverDescriptorBase extends ContainerDescriptor {
   TypeInfo getReceiverType();
}
