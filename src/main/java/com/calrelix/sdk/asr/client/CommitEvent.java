/*
 * Client event carrying a CompletableDeferred<String> that receives the commit outcome, with value
 * equality defined by that deferred alone.
 */
package com.calrelix.sdk.asr.client;

public final class CommitEvent extends ClientEvent {
      public final kotlinx.coroutines.CompletableDeferred<String> result;

      public CommitEvent(kotlinx.coroutines.CompletableDeferred<String> result) {
         super();
         this.result = result;
      }

      /**
       * Equal only to the same object or to another CommitEvent whose result deferred is equal;
       * any other type, null included, gives false.
       */
      @Override
      public final boolean equals(Object other) {
         if (this != other) {
            if (other instanceof CommitEvent) {
               CommitEvent event = (CommitEvent)other;
               if (this.result.equals(event.result)) {
                  return true;
               }

               return false;
            }

            return false;
         } else {
            return true;
         }
      }

      /**
       * Uses only the deferred's hash, so events that are equal also hash alike.
       */
      @Override
      public final int hashCode() {
         return this.result.hashCode();
      }

      @Override
      public final String toString() {
         StringBuilder builder = new StringBuilder("Commit(result=");
         builder.append(this.result);
         builder.append(')');
         return builder.toString();
      }
   }
