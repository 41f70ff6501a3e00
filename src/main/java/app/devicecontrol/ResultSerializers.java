/*
 * Exposes the KeyCodeFileDefinitionsSerializer singleton through a serializer() accessor.
 */
package app.devicecontrol;

import kotlinx.serialization.KSerializer;

public final class ResultSerializers {
   public final KSerializer serializer() {
	      return KeyCodeFileDefinitionsSerializer.INSTANCE;
   }
}
