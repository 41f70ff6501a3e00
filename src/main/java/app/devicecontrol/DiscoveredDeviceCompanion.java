package app.devicecontrol;

import app.serialization.KSerializer2;

public final class DiscoveredDeviceCompanion {
   /**
    * Always returns the one shared DiscoveredDeviceSerializer instance.
    */
   public final KSerializer2 serializer() {
	      return DiscoveredDeviceSerializer.INSTANCE;
   }
}
