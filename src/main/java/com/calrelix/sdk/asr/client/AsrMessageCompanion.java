package com.calrelix.sdk.asr.client;

public final class AsrMessageCompanion {
   /**
    * Always returns CombinedPhraseSerializer.INSTANCE; no serializer is built per call.
    */
   public final bj.c_2 serializer() {
      return CombinedPhraseSerializer.INSTANCE;
   }
}
