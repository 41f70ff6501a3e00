/*
 * Stateless holder whose serializer() returns AiProviderSerializer.INSTANCE on every call.
 */
package ai.config;

import kotlinx.serialization.KSerializer;

public final class AiSerializerHolder {
   public AiSerializerHolder() {

   }

   public final KSerializer serializer() {
      return AiProviderSerializer.INSTANCE;
   }
}
