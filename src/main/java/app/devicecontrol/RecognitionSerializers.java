/*
 * Exposes the DpadCodeFileDefinitionsSerializer singleton through a serializer() accessor.
 */
package app.devicecontrol;

import kotlinx.serialization.KSerializer;

public final class RecognitionSerializers {
   public final KSerializer serializer() {
	      return DpadCodeFileDefinitionsSerializer.INSTANCE;
   }
}
