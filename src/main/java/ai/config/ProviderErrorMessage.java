package ai.config;

import kotlin.jvm.functions.Function0;

public final class ProviderErrorMessage implements Function0 {
   public final int kind;
   public final AiProvider owner;

   @Override
   public final Object invoke() {
      // Kinds 1 and 2 give the same text, as do 3, 4 and any unlisted kind. Only kind 5 reads
      // errorMessage instead of message.
      switch(this.kind) {
      case 0:
         return ("unknown or not supported AiProvider " + this.owner.providerType);
      case 1:
         return ("empty key for " + this.owner.name + ", return directly");
      case 2:
         return ("empty key for " + this.owner.name + ", return directly");
      case 3:
         return this.owner.message;
      case 4:
         return this.owner.message;
      case 5:
         return this.owner.errorMessage;
      default:
         return this.owner.message;
      }
   }

   public ProviderErrorMessage(AiProvider owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }
}
