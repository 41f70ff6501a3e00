package ai.config;

import bj.KSerializer2;

public final class ResultCodeSerializerHolder {
   public ResultCodeSerializerHolder() {
   }

   /**
    * Returns the single shared ProcessResultSerializer, the same object on every call.
    */
   public final KSerializer2 serializer() {
      return ProcessResultSerializer.INSTANCE;
   }
}
