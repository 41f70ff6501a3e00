/*
 * Exposes the DiscoveredDeviceSerializer singleton through a serializer() accessor.
 */
package app.devicecontrol;

import kotlinx.serialization.KSerializer;

public final class DiscoveredDeviceCompanion {
   public final KSerializer serializer() {
	      return DiscoveredDeviceSerializer.INSTANCE;
   }
}
