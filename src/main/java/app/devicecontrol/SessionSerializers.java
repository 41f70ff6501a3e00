/*
 * Exposes the KeyCodeDefinitionsSerializer singleton through a serializer() accessor.
 */
package app.devicecontrol;

import kotlinx.serialization.KSerializer;

public final class SessionSerializers {
   public final KSerializer serializer() {
	      return KeyCodeDefinitionsSerializer.INSTANCE;
   }
}
