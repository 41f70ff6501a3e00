/*
 * Holds the suspended state of connect on the session, including the stream field kept across a
 * suspension.
 */
package com.calrelix.sdk.asr.client;

// Suspend state for SpeechRecognitionSession.connect.
public final class SendContinuation extends oe.c_2 {
      public oi.c_2 stream;
      public Object result;
      public int label;
      public final SpeechRecognitionSession owner;

      public SendContinuation(SpeechRecognitionSession owner, oe.c_2 completion) {
         super(completion);
         this.owner = owner;
      }

      @Override
      public final Object invokeSuspend(Object result) {
         this.result = result;
         // The sign bit flags a resumption before connect is re-entered with this object.
         this.label |= Integer.MIN_VALUE;
         return this.owner.connect(this);
      }
   }
