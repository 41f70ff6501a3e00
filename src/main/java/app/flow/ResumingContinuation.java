/*
 * Holds the state of a suspended bringChildrenIntoView call for its owner. On resume,
 * invokeSuspend stores the result, sets the sign bit of label and calls bringChildrenIntoView
 * again with itself as the continuation.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import graphics.DeviceType;

public final class ResumingContinuation extends ContinuationImpl {
   public DeviceType bounds;
   public Object[] items;
   public int i;
   public int size;
   public Object lastResult;
   public int label;
   public final BringIntoViewRequesterImpl owner;

   public ResumingContinuation(BringIntoViewRequesterImpl requester, Continuation completion) {
      super(completion);
      this.owner = requester;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.lastResult = result;
      // Flags the call as a resumption of the suspended function.
      label |= Integer.MIN_VALUE;
      return this.owner.bringChildrenIntoView(null, this);
   }
}
