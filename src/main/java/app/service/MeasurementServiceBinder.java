/*
 * Passes an IBinder, a descriptor string and a code unchanged to the x_2 constructor and marks the
 * result as a MeasurementService.
 */
package app.service;

import android.os.IBinder;

import com.google.android.gms.internal.measurement.x_2;

public final class MeasurementServiceBinder extends x_2 implements MeasurementService {
   public MeasurementServiceBinder(IBinder impl, String descriptor, int code) {
      super(impl, descriptor, code);
   }
}
