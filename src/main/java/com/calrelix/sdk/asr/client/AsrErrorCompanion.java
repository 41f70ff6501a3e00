/*
 * Returns ErrorDetailSerializer.INSTANCE as the kotlinx serialization serializer for this
 * companion.
 */
package com.calrelix.sdk.asr.client;

public final class AsrErrorCompanion {
   public final kotlinx.serialization.KSerializer serializer() {
      return ErrorDetailSerializer.INSTANCE;
   }
}
