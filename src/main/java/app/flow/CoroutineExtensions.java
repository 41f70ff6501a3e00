/*
 * Appends a BringIntoViewRequesterElement wrapping the given requester to the end of the modifier
 * chain.
 */
package app.flow;

import androidx.compose.ui.Modifier;

public abstract class CoroutineExtensions {

   public static final Modifier wrapWith(Modifier modifier, BringIntoViewRequesterImpl requester) {
      return modifier.then(new BringIntoViewRequesterElement(requester));
   }
}
