/*
 * Stateless holder whose serializer() returns AiWeightedProviderSerializer.INSTANCE on every call.
 */
package ai.config;

import kotlinx.serialization.KSerializer;

public final class AiStatusSerializerHolder {
   public AiStatusSerializerHolder() {

   }

   public final KSerializer serializer() {
      return AiWeightedProviderSerializer.INSTANCE;
   }
}
