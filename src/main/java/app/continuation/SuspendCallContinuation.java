/*
 * Resumption frame for RegisterClient.submitRegistration. invokeSuspend stores the value it is
 * resumed with, sets label's top bit, and re-enters submitRegistration with this frame and null
 * for the other three arguments.
 */
package app.continuation;

import app.coroutine2.CoroutineFrame;

public final class SuspendCallContinuation extends CoroutineFrame {
   public int label;
   public Object result;
   public final RegisterClient owner;

   public SuspendCallContinuation(RegisterClient owner, CoroutineFrame completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      result = obj;
      label |= Integer.MIN_VALUE;
      return this.owner.submitRegistration(null, null, null, this);
   }
}
