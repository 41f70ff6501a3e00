/*
 * Returns TranscriptionDefinitionSerializer.INSTANCE as the kotlinx serialization serializer for
 * this companion.
 */
package com.calrelix.sdk.asr.client;

public final class AsrUsageCompanion {
   public final kotlinx.serialization.KSerializer serializer() {
      return TranscriptionDefinitionSerializer.INSTANCE;
   }
}
