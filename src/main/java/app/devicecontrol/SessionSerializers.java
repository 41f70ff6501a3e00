package app.devicecontrol;

import app.serialization.KSerializer2;

public final class SessionSerializers {
   public final KSerializer2 serializer() {
	      // Returns the single shared KeyCodeDefinitionsSerializer instance on every call.
	      return KeyCodeDefinitionsSerializer.INSTANCE;
   }
}
