package app.network.api;

import kotlin.coroutines.Continuation;

public final class GetBasketContinuation extends Continuation {

   public final ApiDataSource owner;

   public Object result;

   public int label;

   public GetBasketContinuation(ApiDataSource owner, Continuation completion) {
      this.owner = owner;
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit of label marks this as a resume, so getBasket must continue from this object,
      // not start over.
      this.label |= Integer.MIN_VALUE;
      return this.owner.getBasket(null, this);
   }
}
