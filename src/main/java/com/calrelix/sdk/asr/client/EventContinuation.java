/*
 * Holds the suspended state of commit: the commitResult value saved across a suspension, the
 * resumed value, the step label and the client to resume.
 */
package com.calrelix.sdk.asr.client;

// Suspend state for SpeechSocketClient.commit.
public final class EventContinuation extends oe.c_2 {
      public ei.s_2 commitResult;
      public Object result;
      public int label;
      public final SpeechSocketClient owner;

      public EventContinuation(SpeechSocketClient owner, oe.c_2 completion) {
         super(completion);
         this.owner = owner;
      }

      @Override
      public final Object invokeSuspend(Object result) {
         this.result = result;
         // The sign bit flags a resumption before commit is re-entered with this object.
         this.label |= Integer.MIN_VALUE;
         return this.owner.commit(this);
      }
   }
