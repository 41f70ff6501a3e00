/*
 * Coroutine frame for ApiDataSource.getNotifications, keeping the resumed result and the label
 * between suspensions.
 */
package app.network.api;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetNotificationsContinuation extends ContinuationImpl {

   public final ApiDataSource owner;

   public Object result;

   public int label;

   public GetNotificationsContinuation(ApiDataSource owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit in label marks the re-entry into getNotifications as a resumption with this
      // frame.
      this.label |= Integer.MIN_VALUE;
      return this.owner.getNotifications(null, this);
   }
}
