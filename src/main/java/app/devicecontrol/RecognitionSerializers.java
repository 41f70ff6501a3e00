package app.devicecontrol;

import app.serialization.KSerializer2;

public final class RecognitionSerializers {
   public final KSerializer2 serializer() {
	      // Returns the single shared DpadCodeFileDefinitionsSerializer instance on every call.
	      return DpadCodeFileDefinitionsSerializer.INSTANCE;
   }
}
