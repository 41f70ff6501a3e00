/*
 * Returns CombinedPhraseSerializer.INSTANCE as the kotlinx serialization serializer for this
 * companion.
 */
package com.calrelix.sdk.asr.client;

public final class AsrMessageCompanion {
   public final kotlinx.serialization.KSerializer serializer() {
      return CombinedPhraseSerializer.INSTANCE;
   }
}
