/*
 * Mutable holder of five device strings; each field is null until assigned.
 */
package app.device;

public final class DeviceRecord {
   public String serial;
   public String id;
   public String model;
   public String version;
   public String manufacturer;
}
