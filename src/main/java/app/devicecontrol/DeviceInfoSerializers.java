package app.devicecontrol;

import app.serialization.KSerializer2;

public final class DeviceInfoSerializers {
   public final KSerializer2 serializer() {
	      // Returns the single shared DpadCodeDefinitionsSerializer instance on every call.
	      return DpadCodeDefinitionsSerializer.INSTANCE;
   }
}
