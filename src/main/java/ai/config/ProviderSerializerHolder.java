/*
 * Stateless holder whose serializer() returns AiFeatureSerializer.INSTANCE on every call.
 */
package ai.config;

import kotlinx.serialization.KSerializer;

public final class ProviderSerializerHolder {
   public ProviderSerializerHolder() {

   }

   public final KSerializer serializer() {
      return AiFeatureSerializer.INSTANCE;
   }
}
