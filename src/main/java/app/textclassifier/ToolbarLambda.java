/*
 * Captures every argument of SelectionHandles.toggleSwitchRow so the call can be replayed as a
 * two-argument composable callback. invoke casts the composer and forwards the stored fields
 * unchanged, in constructor order.
 */
package app.textclassifier;


import kotlin.jvm.functions.Function2;

import handles.SelectionHandles;

import androidx.compose.ui.Modifier;

import runtime.ActionType;
import runtime.ComposerOps;

import textstyle.ResolvedDirection;

public final class ToolbarLambda implements Function2 {
   public final SelectionSource positionProvider;
   public final boolean isStart;
   public final ResolvedDirection offset;
   public final boolean isVisible;
   public final long size;
   public final float cornerRadius;
   public final Modifier modifier;
   public final int flags;

   public ToolbarLambda(SelectionSource positionProvider, boolean isStart, ResolvedDirection offset, boolean isVisible, long size, float cornerRadius, Modifier modifier, int flags) {
      this.positionProvider = positionProvider;
      this.isStart = isStart;
      this.offset = offset;
      this.isVisible = isVisible;
      this.size = size;
      this.cornerRadius = cornerRadius;
      this.modifier = modifier;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      ActionType actionType = (ActionType)composer;
      // The flags stored at construction, with the low bit set, go through updateChangedFlags; the
      // changed argument passed to invoke is not read.
      int updatedFlags = ComposerOps.updateChangedFlags(this.flags | 1);
      SelectionHandles.toggleSwitchRow(this.positionProvider, this.isStart, this.offset, this.isVisible, this.size, this.cornerRadius, this.modifier, actionType, updatedFlags);
      return kotlin.Unit.INSTANCE;
   }
}
