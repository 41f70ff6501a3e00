package ai.config;

import bj.KSerializer2;

public final class AiResultCodeCompanion {
   public AiResultCodeCompanion() {

   }

   /**
    * Returns the single shared AiResultCodeSerializer, the same object on every call.
    */
   public final KSerializer2 serializer() {
      return AiResultCodeSerializer.INSTANCE;
   }
}
