package com.calrelix.sdk.asr.client;

public final class AsrResultCompanion {
   /**
    * Always returns LanguageIdentificationConfigSerializer.INSTANCE; no serializer is built per
    * call.
    */
   public final bj.c_2 serializer() {
      return LanguageIdentificationConfigSerializer.INSTANCE;
   }
}
