/*
 * Continuation frame for ApiDataSource.getOrders, keeping the result and the label across
 * suspensions.
 */
package app.network.api;

import kotlin.coroutines.Continuation;

public final class GetOrdersContinuation extends Continuation {

   public final ApiDataSource owner;

   public Object result;

   public int label;

   public GetOrdersContinuation(ApiDataSource owner, Continuation completion) {
      this.owner = owner;
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit in label flags the call back into getOrders as a resumption.
      this.label |= Integer.MIN_VALUE;
      return this.owner.getOrders(null, this);
   }
}
