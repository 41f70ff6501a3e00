/*
 * Returns the shared ResultCodeSerializer.INSTANCE as this model's kotlinx serializer.
 */
package app.asr.model;

import kotlinx.serialization.KSerializer;

public final class ResultCodeCompanion {

   public final KSerializer serializer() {
      return ResultCodeSerializer.INSTANCE;
   }
}
