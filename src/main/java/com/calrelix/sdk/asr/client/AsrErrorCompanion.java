package com.calrelix.sdk.asr.client;

public final class AsrErrorCompanion {
   /**
    * Always returns ErrorDetailSerializer.INSTANCE; no serializer is built per call.
    */
   public final bj.c_2 serializer() {
      return ErrorDetailSerializer.INSTANCE;
   }
}
