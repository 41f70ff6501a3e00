/*
 * Client state holding the CompletableDeferred<String> for a pending commit, compared and hashed
 * by that deferred only.
 */
package com.calrelix.sdk.asr.client;

public final class CommitStatus extends ClientState {
        public final kotlinx.coroutines.CompletableDeferred<String> result;

        public CommitStatus(kotlinx.coroutines.CompletableDeferred<String> result) {
           this.result = result;
        }

        /**
         * True for the same object or for another CommitStatus with an equal deferred; false for
         * any other object, null included.
         */
        @Override
        public final boolean equals(Object other) {
           if (this != other) {
              if (other instanceof CommitStatus) {
                 CommitStatus status = (CommitStatus)other;
                 if (this.result.equals(status.result)) {
                    return true;
                 }

                 return false;
              }

              return false;
           } else {
              return true;
           }
        }

        @Override
        public final int hashCode() {
           return this.result.hashCode();
        }

        /**
         * Prints the same Commit(result=…) text that CommitEvent prints, so a log line alone does
         * not tell this state apart from the event.
         */
        @Override
        public final String toString() {
           StringBuilder builder = new StringBuilder("Commit(result=");
           builder.append(this.result);
           builder.append(')');
           return builder.toString();
        }
     }
