/*
 * Coroutine frame for ApiDataSource.getComments, keeping the result, the label and a long value
 * across suspensions.
 */
package app.network.api;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetCommentsContinuation extends ContinuationImpl {

   public final ApiDataSource owner;

   public Object result;

   public int label;

   public long savedLong;

   public GetCommentsContinuation(ApiDataSource owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit in label tells getComments that this frame is resuming, so the call re-enters
      // it with this frame.
      this.label |= Integer.MIN_VALUE;
      return this.owner.getComments(null, 0L, this);
   }
}
