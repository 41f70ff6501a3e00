/*
 * Provides the text layout through LocalValues.LAYOUT_INFO and, inside that scope, composes a
 * CursorHandleLambda built from the same offset, start flag, modifier and position source. It uses
 * the same skip rule as that class: when shouldRun returns false, the group is skipped.
 */
package app.textclassifier;

import app.adapter.LayoutInfo;
import app.adapter.LocalValues;
import app.api.ComposableLambdas;


import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import runtime.ActionType;
import runtime.ComposerOps;

public final class HandleLambda implements Function2 {
   public final LayoutInfo textLayout;
   public final long startOffset;
   public final boolean isStart;
   public final Modifier modifier;
   public final SelectionSource positionProvider;

   public HandleLambda(LayoutInfo textLayout, long startOffset, boolean isStart, Modifier modifier, SelectionSource positionProvider) {
      this.textLayout = textLayout;
      this.startOffset = startOffset;
      this.isStart = isStart;
      this.modifier = modifier;
      this.positionProvider = positionProvider;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      ActionType actionType = (ActionType)composer;
      int flags = (Integer)changed;
      if (actionType.shouldRun(flags & 1, (flags & 3) != 2)) {
         // The inner content goes through ComposableLambdas.remembered under a constant key with
         // the current composer, and 56 is the changed-flags value given to provideValue.
         ComposerOps.provideValue(LocalValues.LAYOUT_INFO.provides(this.textLayout), ComposableLambdas.remembered(1260045569, new CursorHandleLambda(this.startOffset, this.isStart, this.modifier, this.positionProvider), actionType), actionType, 56);
      } else {
         actionType.skipToGroupEnd();
      }

      return kotlin.Unit.INSTANCE;
   }
}
