package com.calrelix.sdk.asr.client;

public final class AsrConfigCompanion {
   /**
    * Always returns WordSerializer.INSTANCE; no serializer is built per call.
    */
   public final bj.c_2 serializer() {
      return WordSerializer.INSTANCE;
   }
}
