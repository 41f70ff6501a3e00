/*
 * Stateless holder whose serializer() returns DevicePropertiesSerializer.INSTANCE on every call.
 */
package app.device;

import kotlinx.serialization.KSerializer;

public final class DeviceSerializerHolder {
   public DeviceSerializerHolder() {

   }

   public final KSerializer serializer() {
      return DevicePropertiesSerializer.INSTANCE;
   }
}
