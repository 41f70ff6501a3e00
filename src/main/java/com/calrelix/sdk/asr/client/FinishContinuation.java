/*
 * Holds the suspended state of recognizeAudio, including a json value and a count kept across
 * suspensions, plus the resumed value and step label.
 */
package com.calrelix.sdk.asr.client;

// Suspend state for MicrosoftSpeechClient.recognizeAudio.
public final class FinishContinuation extends oe.c_2 {
      public gj.d_2 json;
      public int count;
      public Object result;
      public int label;
      public final MicrosoftSpeechClient owner;

      public FinishContinuation(MicrosoftSpeechClient owner, oe.c_2 completion) {
         super(completion);
         this.owner = owner;
      }

      @Override
      public final Object invokeSuspend(Object result) throws Exception {
         this.result = result;
         this.label |= Integer.MIN_VALUE;
         // Sets the sign bit so recognizeAudio treats the call as a resumption, then calls it with
         // the owner, four nulls and this object.
         return MicrosoftSpeechClient.recognizeAudio(this.owner, null, null, null, null, this);
      }
   }
