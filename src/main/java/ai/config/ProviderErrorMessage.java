/*
 * Produces a text for an AiProvider when invoked, chosen by kind. Kind 0 names an unsupported
 * provider type. Kinds 1 and 2 report an empty key by provider name. Kind 5 returns the URL. Kinds
 * 3, 4 and any other value return the provider's key itself.
 */
package ai.config;

import kotlin.jvm.functions.Function0;

public final class ProviderErrorMessage implements Function0 {
   public final int kind;
   public final AiProvider owner;

   @Override
   public final Object invoke() {
      switch(this.kind) {
      case 0:
         return ("unknown or not supported AiProvider " + this.owner.getProviderType());
      case 1:
         return ("empty key for " + this.owner.getName() + ", return directly");
      case 2:
         return ("empty key for " + this.owner.getName() + ", return directly");
      case 3:
         return this.owner.getKey();
      case 4:
         return this.owner.getKey();
      case 5:
         return this.owner.getUrl();
      default:
         return this.owner.getKey();
      }
   }

   public ProviderErrorMessage(AiProvider owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }
}
