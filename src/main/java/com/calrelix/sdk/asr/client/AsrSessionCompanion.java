/*
 * Returns ClassicRecognitionResponseSerializer.INSTANCE as the kotlinx serialization serializer
 * for this companion.
 */
package com.calrelix.sdk.asr.client;

public final class AsrSessionCompanion {
   public final kotlinx.serialization.KSerializer serializer() {
      return ClassicRecognitionResponseSerializer.INSTANCE;
   }
}
