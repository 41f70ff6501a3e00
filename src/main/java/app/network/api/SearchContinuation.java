/*
 * Continuation frame for ApiDataSource.search, keeping the result, the label and an int across
 * suspensions.
 */
package app.network.api;

import kotlin.coroutines.Continuation;

public final class SearchContinuation extends Continuation {

   public final ApiDataSource owner;

   public Object result;

   public int label;

   public int savedInt;

   public SearchContinuation(ApiDataSource owner, Continuation completion) {
      this.owner = owner;
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit in label flags the call back into search as a resumption.
      this.label |= Integer.MIN_VALUE;
      return this.owner.search(null, null, null, null, null, 0, this);
   }
}
