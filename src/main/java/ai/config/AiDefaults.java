package ai.config;

import app.collections.LifecycleRegistry;

public abstract class AiDefaults {
   public static Object defaultResponse;

   static {
      // defaultResponse starts as LifecycleRegistry.INSTANCE but is public and non-final.
      defaultResponse = LifecycleRegistry.INSTANCE;
   }
}
