/*
 * During class initialization, passes ValueSupplier objects with selectors 21 to 24 to
 * NetworkUtilsKt.lazy. Only the results for 21 and 22 are stored, as FIRST_CODE and SECOND_CODE.
 * logger stays null until assigned.
 */
package app.device;

import app.log.Logger2;
import app.net.status.NetworkUtilsKt;
import app.network2.ValueSupplier;
import ie.LazyValue;

public abstract class DeviceConstants {
   public static Logger2 logger;
   public static final LazyValue FIRST_CODE;
   public static final LazyValue SECOND_CODE;

   static {
      FIRST_CODE = NetworkUtilsKt.lazy(new ValueSupplier(21));
      SECOND_CODE = NetworkUtilsKt.lazy(new ValueSupplier(22));
      NetworkUtilsKt.lazy(new ValueSupplier(23));
      NetworkUtilsKt.lazy(new ValueSupplier(24));
   }
}
