/*
 * Status type for a full disk; shared DISK_FULL instance carries code 3006.
 */
package app.errors;

public final class DiskFullError extends StatusCode {
    public static final DiskFullError DISK_FULL = new DiskFullError(3006, "Disk is full");

    public DiskFullError(int code, String message) {
        super(code, message);
    }
}
