/*
 * Returns ErrorResponseSerializer.INSTANCE as the kotlinx serialization serializer for this
 * companion.
 */
package com.calrelix.sdk.asr.client;

public final class AsrPayloadCompanion {
   public final kotlinx.serialization.KSerializer serializer() {
      return ErrorResponseSerializer.INSTANCE;
   }
}
