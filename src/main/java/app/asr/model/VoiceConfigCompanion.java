/*
 * Returns the shared VoiceConfigSerializer.INSTANCE as this model's kotlinx serializer.
 */
package app.asr.model;

import kotlinx.serialization.KSerializer;

public final class VoiceConfigCompanion {

   public final KSerializer serializer() {
      return VoiceConfigSerializer.INSTANCE;
   }
}
