package app.device;

import bj.KSerializer2;

public final class DeviceSerializerHolder {
   public DeviceSerializerHolder() {

   }

   /**
    * Returns the single shared DevicePropertiesSerializer, the same object on every call.
    */
   public final KSerializer2 serializer() {
      return DevicePropertiesSerializer.INSTANCE;
   }
}
