/*
 * Holds the suspended state of sendAudio: the audio bytes kept across a suspension, the resumed
 * value, the step label and the owning session.
 */
package com.calrelix.sdk.asr.client;

// Suspend state for SpeechRecognitionSession.sendAudio.
public final class RecognizeChunkContinuation extends oe.c_2 {
      public byte[] audio;
      public Object result;
      public int label;
      public final SpeechRecognitionSession owner;

      public RecognizeChunkContinuation(SpeechRecognitionSession owner, oe.c_2 completion) {
         super(completion);
         this.owner = owner;
      }

      @Override
      public final Object invokeSuspend(Object result) {
         this.result = result;
         this.label |= Integer.MIN_VALUE;
         // After the resumption flag is set, sendAudio is re-entered with null audio and this
         // object.
         return this.owner.sendAudio(null, this);
      }
   }
