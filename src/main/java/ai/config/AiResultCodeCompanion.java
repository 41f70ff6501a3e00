/*
 * AiResultCode.Companion holds an instance; serializer() returns AiResultCodeSerializer.INSTANCE.
 */
package ai.config;

import kotlinx.serialization.KSerializer;

public final class AiResultCodeCompanion {
   public AiResultCodeCompanion() {

   }

   public final KSerializer serializer() {
      return AiResultCodeSerializer.INSTANCE;
   }
}
