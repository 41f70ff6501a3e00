/*
 * Returns PhraseSerializer.INSTANCE as the kotlinx serialization serializer for this companion.
 */
package com.calrelix.sdk.asr.client;

public final class AsrStatusCompanion {
   public final kotlinx.serialization.KSerializer serializer() {
      return PhraseSerializer.INSTANCE;
   }
}
