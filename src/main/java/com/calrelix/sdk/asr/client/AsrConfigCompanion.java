/*
 * Returns WordSerializer.INSTANCE as the kotlinx serialization serializer for this companion.
 */
package com.calrelix.sdk.asr.client;

public final class AsrConfigCompanion {
   public final kotlinx.serialization.KSerializer serializer() {
      return WordSerializer.INSTANCE;
   }
}
