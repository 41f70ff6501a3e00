/*
 * Coroutine frame for ApiDataSource.getHome, keeping the resumed result and the label across
 * suspensions.
 */
package app.network.api;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetHomeContinuation extends ContinuationImpl {

   public final ApiDataSource owner;

   public Object result;

   public int label;

   public GetHomeContinuation(ApiDataSource owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit in label marks the re-entry into getHome as a resumption that uses this
      // frame.
      this.label |= Integer.MIN_VALUE;
      return this.owner.getHome(null, this);
   }
}
