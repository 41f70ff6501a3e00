/*
 * Wraps a stored modifier, start time and progress as a two-argument composable callback. Each
 * invoke casts its first argument to the composer and forwards the three fields to
 * DataConverter.render.
 */
package animation;


import effects.DataConverter;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import runtime.ActionType;
import runtime.ComposerOps;

public final class ParamsLambda implements Function2 {
   public final Modifier target;
   public final long startTime;
   public final float progress;

   public ParamsLambda(Modifier target, long startTime, float progress, int flags) {
      this.target = target;
      this.startTime = startTime;
      this.progress = progress;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      ActionType actionType = (ActionType)composer;
      // The changed argument is not read, so the flags passed on come from updateChangedFlags(1)
      // alone.
      int updatedFlags = ComposerOps.updateChangedFlags(1);
      DataConverter.render(this.target, this.startTime, this.progress, actionType, updatedFlags);
      return kotlin.Unit.INSTANCE;
   }
}
