package com.calrelix.sdk.asr.client;

public final class AsrSessionCompanion {
   /**
    * Always returns ClassicRecognitionResponseSerializer.INSTANCE; no serializer is built per
    * call.
    */
   public final bj.c_2 serializer() {
      return ClassicRecognitionResponseSerializer.INSTANCE;
   }
}
