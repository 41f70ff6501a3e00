package ai.config;

import kotlinx.serialization.KSerializer;

public final class ResultCodeSerializerHolder {
   public ResultCodeSerializerHolder() {
   }

   /**
    * Returns the single shared ProcessResult serializer, the same object on every call.
    */
   public final KSerializer serializer() {
      return ProcessResult.Companion.serializer();
   }
}
