/*
 * Continuation frame for ApiDataSource.submitForm, keeping the result and the label across
 * suspensions.
 */
package app.network.api;

import kotlin.coroutines.Continuation;

public final class SubmitFormContinuation extends Continuation {

   public final ApiDataSource owner;

   public Object result;

   public int label;

   public SubmitFormContinuation(ApiDataSource owner, Continuation completion) {
      this.owner = owner;
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit in label flags the call back into submitForm, with all six other arguments
      // null, as a resumption.
      this.label |= Integer.MIN_VALUE;
      return this.owner.submitForm(null, null, null, null, null, null, this);
   }
}
