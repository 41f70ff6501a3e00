package ai.config;

/**
 * Provider name as a plain string. equals is not overridden, so compare name rather than
 * instances.
 */
public final class AiProviderType {
   public final String name;
   public static final AiProviderType CALRELIX = new AiProviderType("calrelix");
   public static final AiProviderType OPENAI = new AiProviderType("openai");
   public static final AiProviderType WEATHER = new AiProviderType("weather");
   public static final AiProviderType DOUBAO = new AiProviderType("doubao");
   public static final AiProviderType NATIVE = new AiProviderType("native");

   public AiProviderType(String name) {
      this.name = name;
   }
}
