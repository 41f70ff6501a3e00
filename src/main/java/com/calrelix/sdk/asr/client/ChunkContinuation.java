/*
 * Holds the suspended state of sendChunk: the chunk bytes kept across a suspension, the resumed
 * value, the step label and the owning client.
 */
package com.calrelix.sdk.asr.client;

// Suspend state for SpeechSocketClient.sendChunk.
public final class ChunkContinuation extends oe.c_2 {
      public byte[] chunk;
      public Object result;
      public int label;
      public final SpeechSocketClient owner;

      public ChunkContinuation(SpeechSocketClient owner, oe.c_2 completion) {
         super(completion);
         this.owner = owner;
      }

      @Override
      public final Object invokeSuspend(Object result) {
         this.result = result;
         // The sign bit flags a resumption before sendChunk is re-entered with a null chunk and
         // this object.
         this.label |= Integer.MIN_VALUE;
         return this.owner.sendChunk(null, this);
      }
   }
