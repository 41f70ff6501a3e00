/*
 * One composable callback class serves two call sites, chosen by kind. Kind 0 holds a modifier and
 * a Function0 and calls SelectionHandles.borderedContainer. Kind 1 holds a direction and a
 * ValueHolder and calls CoroutineHelpers.selectionHandles. Each constructor fixes kind and stores
 * its values in the shared Object fields, and invoke casts them back.
 */
package app.textclassifier;

import app.provider.CoroutineHelpers;


import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import handles.SelectionHandles;

import androidx.compose.ui.Modifier;

import runtime.ActionType;
import runtime.ComposerOps;

import textstyle.ResolvedDirection;

public final class ContentLambda implements Function2 {
   /**
    * Either 0 or 1, fixed by whichever constructor ran; invoke's default branch handles 1.
    */
   public final int kind;
   public final Object subject;
   public final Object callback;
   public final boolean enabled;
   public final int flags;

   public ContentLambda(Modifier subject, Function0 callback, boolean enabled, int flags) {
      this.kind = 0;
      this.subject = subject;
      this.callback = callback;
      this.enabled = enabled;
      this.flags = flags;
   }

   public ContentLambda(boolean enabled, ResolvedDirection subject, ValueHolder callback, int flags) {
      this.kind = 1;
      this.enabled = enabled;
      this.subject = subject;
      this.callback = callback;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      ActionType actionType;
      int updatedFlags;
      switch (this.kind) {
         case 0:
            Modifier modifier = (Modifier)this.subject;
            Function0 action = (Function0)this.callback;
            actionType = (ActionType)composer;
            // Or-ing in 1 sets the low bit of the flags stored at construction before
            // updateChangedFlags runs; the composer's changed argument is not read.
            updatedFlags = ComposerOps.updateChangedFlags(this.flags | 1);
            SelectionHandles.borderedContainer(modifier, action, this.enabled, actionType, updatedFlags);
            break;
         default:
            // These casts depend on the second constructor having stored a ResolvedDirection and a
            // ValueHolder; if kind did not match the stored types they would throw
            // ClassCastException.
            ResolvedDirection direction = (ResolvedDirection)this.subject;
            ValueHolder holder = (ValueHolder)this.callback;
            actionType = (ActionType)composer;
            updatedFlags = ComposerOps.updateChangedFlags(this.flags | 1);
            CoroutineHelpers.selectionHandles(this.enabled, direction, holder, actionType, updatedFlags);
      }

      return kotlin.Unit.INSTANCE;
   }
}
