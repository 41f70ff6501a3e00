/*
 * Continuation frame for ApiDataSource.getWishlist, keeping the result, the label and an int
 * across suspensions.
 */
package app.network.api;

import kotlin.coroutines.Continuation;

public final class GetWishlistContinuation extends Continuation {

   public final ApiDataSource owner;

   public Object result;

   public int label;

   public int savedInt;

   public GetWishlistContinuation(ApiDataSource owner, Continuation completion) {
      this.owner = owner;
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit in label flags the call back into getWishlist as a resumption.
      this.label |= Integer.MIN_VALUE;
      return this.owner.getWishlist(null, null, 0, this);
   }
}
