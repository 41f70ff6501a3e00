package ai.config;

import kotlin.collections.MapsKt;

public abstract class AiDefaults {
   public static Object defaultResponse;

   static {
      // defaultResponse starts as MapsKt.emptyMap() but is public and non-final.
      defaultResponse = MapsKt.emptyMap();
   }
}
