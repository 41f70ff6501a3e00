/*
 * Wraps one reflected Method in a final field set once at construction.
 */
package app.device;

import java.lang.reflect.Method;

public final class MethodHolder {
   public final Method method;

   public MethodHolder(Method method) {
      this.method = method;
   }
}
