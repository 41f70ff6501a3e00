/*
 * Holds the suspended state of awaitResult, including a pendingResult kept across suspensions, the
 * resumed value and the step label.
 */
package com.calrelix.sdk.asr.client;

// Suspend state for SpeechRecognitionSession.awaitResult.
public final class ReceiveEventContinuation extends oe.c_2 {
      public ei.r_2 pendingResult;
      public Object result;
      public int label;
      public final SpeechRecognitionSession owner;

      public ReceiveEventContinuation(SpeechRecognitionSession owner, oe.c_2 completion) {
         super(completion);
         this.owner = owner;
      }

      @Override
      public final Object invokeSuspend(Object result) {
         this.result = result;
         // The sign bit tells awaitResult that it is resuming rather than being called afresh.
         this.label |= Integer.MIN_VALUE;
         return this.owner.awaitResult(this);
      }
   }
