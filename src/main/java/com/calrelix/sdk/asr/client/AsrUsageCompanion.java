package com.calrelix.sdk.asr.client;

public final class AsrUsageCompanion {
   /**
    * Always returns TranscriptionDefinitionSerializer.INSTANCE; no serializer is built per call.
    */
   public final bj.c_2 serializer() {
      return TranscriptionDefinitionSerializer.INSTANCE;
   }
}
