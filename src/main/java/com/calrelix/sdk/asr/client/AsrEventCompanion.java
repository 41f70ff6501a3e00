/*
 * Returns TranscriptionResponseSerializer.INSTANCE as the kotlinx serialization serializer for
 * this companion.
 */
package com.calrelix.sdk.asr.client;

public final class AsrEventCompanion {
   public final kotlinx.serialization.KSerializer serializer() {
      return TranscriptionResponseSerializer.INSTANCE;
   }
}
