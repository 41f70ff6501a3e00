package ai.config;

import bj.KSerializer2;

public final class AiErrorSerializerHolder {
   public AiErrorSerializerHolder() {

   }

   /**
    * Returns the single shared ClassifierResultDataSerializer, the same object on every call.
    */
   public final KSerializer2 serializer() {
      return ClassifierResultDataSerializer.INSTANCE;
   }
}
