package com.calrelix.sdk.asr.client;

public final class AsrStatusCompanion {
   /**
    * Always returns PhraseSerializer.INSTANCE; no serializer is built per call.
    */
   public final bj.c_2 serializer() {
      return PhraseSerializer.INSTANCE;
   }
}
