/*
 * Stateless holder whose serializer() returns VideoItemSerializer.INSTANCE on every call.
 */
package ai.config;

import kotlinx.serialization.KSerializer;

public final class FeatureSerializerHolder {
   public FeatureSerializerHolder() {

   }

   public final KSerializer serializer() {
      return VideoItemSerializer.INSTANCE;
   }
}
