/*
 * Returns the shared ProcessResultSerializer.INSTANCE as this model's kotlinx serializer.
 */
package app.asr.model;

import kotlinx.serialization.KSerializer;

public final class ProcessResultCompanion {

   public final KSerializer serializer() {
      return ProcessResultSerializer.INSTANCE;
   }
}
