package app.devicecontrol;

import app.serialization.KSerializer2;

public final class ResultSerializers {
   public final KSerializer2 serializer() {
	      // Returns the single shared KeyCodeFileDefinitionsSerializer instance on every call.
	      return KeyCodeFileDefinitionsSerializer.INSTANCE;
   }
}
