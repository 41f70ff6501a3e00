/*
 * Builds an error text about an AiFeatureName when invoked. Kind 0 reports a missing config, kind
 * 1 missing providers, and any other kind no suitable managers. Each text ends with the feature's
 * value string.
 */
package ai.config;

import kotlin.jvm.functions.Function0;

public final class FeatureErrorMessage implements Function0 {
   public final int kind;
   public final AiFeatureName owner;

   @Override
   public final Object invoke() {
      String message;
      switch(this.kind) {
      case 0:
         message = "no config defined for feature: " + this.owner.value;
         break;
      case 1:
         message = "no providers defined for feature: " + this.owner.value;
         break;
      default:
         message = "no suitable managers for feature: " + this.owner.value;
      }

      return message;
   }

   public FeatureErrorMessage(AiFeatureName owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }
}
