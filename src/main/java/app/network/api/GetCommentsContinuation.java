package app.network.api;

import kotlin.coroutines.Continuation;

public final class GetCommentsContinuation extends Continuation {

   public final ApiDataSource owner;

   public Object result;

   public int label;

   public long savedLong;

   public GetCommentsContinuation(ApiDataSource owner, Continuation completion) {
      this.owner = owner;
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit of label marks this as a resume. getComments must take its state from this
      // object, not from the zero argument.
      this.label |= Integer.MIN_VALUE;
      return this.owner.getComments(null, 0L, this);
   }
}
