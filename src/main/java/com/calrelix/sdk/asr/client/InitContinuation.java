/*
 * Holds the suspended state of openSession on the SessionHost side, including the
 * SpeechSocketClient kept across a suspension.
 */
package com.calrelix.sdk.asr.client;

import session.SessionHost;

// Suspend state for SessionHost.openSession.
public final class InitContinuation extends oe.c_2 {
      public SpeechSocketClient client;
      public Object result;
      public int label;
      public final SessionHost owner;

      public InitContinuation(SessionHost owner, oe.c_2 completion) {
         super(completion);
         this.owner = owner;
      }

      @Override
      public final Object invokeSuspend(Object result) {
         this.result = result;
         // Marks this as a resumption before openSession is re-entered with four null arguments
         // and this object.
         this.label |= Integer.MIN_VALUE;
         return this.owner.openSession(null, null, null, null, this);
      }
   }
