package com.calrelix.sdk.asr.client;

public final class AsrPayloadCompanion {
   /**
    * Always returns ErrorResponseSerializer.INSTANCE; no serializer is built per call.
    */
   public final bj.c_2 serializer() {
      return ErrorResponseSerializer.INSTANCE;
   }
}
