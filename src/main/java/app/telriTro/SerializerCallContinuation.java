/*
 * Resumption frame for IpApiClient.resolve. invokeSuspend stores the value it is resumed with,
 * sets label's top bit, and re-enters resolve with this frame and a null first argument.
 */
package app.telriTro;

import app.coroutine2.CoroutineFrame;

public final class SerializerCallContinuation extends CoroutineFrame {
   public int label;
   public Object result;
   public final IpApiClient owner;

   public SerializerCallContinuation(IpApiClient owner, CoroutineFrame completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      result = obj;
      label |= Integer.MIN_VALUE;
      return this.owner.resolve(null, this);
   }
}
