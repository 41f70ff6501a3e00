/*
 * Returns LanguageIdentificationConfigSerializer.INSTANCE as the kotlinx serialization serializer
 * for this companion.
 */
package com.calrelix.sdk.asr.client;

public final class AsrResultCompanion {
   public final kotlinx.serialization.KSerializer serializer() {
      return LanguageIdentificationConfigSerializer.INSTANCE;
   }
}
