/*
 * Exposes the DpadCodeDefinitionsSerializer singleton through a serializer() accessor.
 */
package app.devicecontrol;

import kotlinx.serialization.KSerializer;

public final class DeviceInfoSerializers {
   public final KSerializer serializer() {
	      return DpadCodeDefinitionsSerializer.INSTANCE;
   }
}
