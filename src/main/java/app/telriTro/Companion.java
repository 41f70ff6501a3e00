/*
 * serializer() returns the single shared IpApiClientResponseSerializer.INSTANCE, not a new object.
 */
package app.telriTro;

import serial.KSerializer2;

public final class Companion {
   public final KSerializer2 serializer() {
      return IpApiClientResponseSerializer.INSTANCE;
   }
}
