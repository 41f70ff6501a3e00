package ai.config;

import r0.LocaleSets;
import xe.VoidAction;

/**
 * Builds a feature lookup failure message only when invoked. Kind 0 means no config and 1 means no
 * providers. Any other kind, including negatives, reads as no suitable managers.
 */
public final class FeatureErrorMessage implements VoidAction {
   public final int kind;
   public final AiFeatureName owner;

   @Override
   public final Object invoke() {
      String message;
      switch(this.kind) {
      case 0:
         message = LocaleSets.concat("no config defined for feature: ", this.owner.value);
         break;
      case 1:
         message = LocaleSets.concat("no providers defined for feature: ", this.owner.value);
         break;
      default:
         message = LocaleSets.concat("no suitable managers for feature: ", this.owner.value);
      }

      return message;
   }

   public FeatureErrorMessage(AiFeatureName owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }
}
