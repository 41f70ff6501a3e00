/*
 * Continuation frame for ApiDataSource.updateBasketItem, keeping the result, the label, a long and
 * an int across suspensions.
 */
package app.network.api;

import kotlin.coroutines.Continuation;

public final class UpdateBasketItemContinuation extends Continuation {

   public final ApiDataSource owner;

   public Object result;

   public int label;

   public long savedLong;

   public int savedInt;

   public UpdateBasketItemContinuation(ApiDataSource owner, Continuation completion) {
      this.owner = owner;
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit in label flags the call back into updateBasketItem as a resumption.
      this.label |= Integer.MIN_VALUE;
      return this.owner.updateBasketItem(null, 0L, 0, this);
   }
}
