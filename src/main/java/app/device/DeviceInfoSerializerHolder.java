/*
 * Stateless holder whose serializer() returns DeviceDataSerializer.INSTANCE on every call.
 */
package app.device;

import kotlinx.serialization.KSerializer;

public final class DeviceInfoSerializerHolder {
   public DeviceInfoSerializerHolder() {

   }

   public final KSerializer serializer() {
      return DeviceDataSerializer.INSTANCE;
   }
}
