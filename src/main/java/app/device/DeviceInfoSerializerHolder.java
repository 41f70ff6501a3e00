package app.device;

import bj.KSerializer2;

public final class DeviceInfoSerializerHolder {
   public DeviceInfoSerializerHolder() {

   }

   /**
    * Returns the single shared DeviceDataSerializer, the same object on every call.
    */
   public final KSerializer2 serializer() {
      return DeviceDataSerializer.INSTANCE;
   }
}
