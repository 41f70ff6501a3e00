/*
 * Stateless holder whose serializer() returns ErrorResponseSerializer.INSTANCE on every call.
 */
package ai.config;

import kotlinx.serialization.KSerializer;

public final class FeatureConfigSerializerHolder {
   public FeatureConfigSerializerHolder() {

   }

   public final KSerializer serializer() {
      return ErrorResponseSerializer.INSTANCE;
   }
}
