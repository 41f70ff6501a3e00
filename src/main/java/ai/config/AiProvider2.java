package ai.config;

/**
 * Provider name as a plain string. equals is not overridden, so compare name rather than
 * instances.
 */
public final class AiProvider2 {
   public final String name;
   public static final AiProvider2 CALRELIX = new AiProvider2("calrelix");
   public static final AiProvider2 OPENAI = new AiProvider2("openai");
   public static final AiProvider2 WEATHER = new AiProvider2("weather");
   public static final AiProvider2 DOUBAO = new AiProvider2("doubao");
   public static final AiProvider2 NATIVE = new AiProvider2("native");

   public AiProvider2(String name) {
      this.name = name;
   }
}
