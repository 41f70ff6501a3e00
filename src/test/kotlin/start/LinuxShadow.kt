package start

import java.io.FileDescriptor
import java.io.FileInputStream
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLinux

/**
 * The device's dup(2), which Robolectric's libcore leaves out (ExifInterface reads a picked file's descriptor through
 * it): a new descriptor on the same open file, through Linux's /proc/self/fd.
 */
@Implements(className = "libcore.io.Linux", minSdk = 26, isInAndroidSdk = false)
class LinuxShadow : ShadowLinux() {
    @Implementation
    fun dup(descriptor: FileDescriptor): FileDescriptor =
        FileInputStream("/proc/self/fd/" + FileDescriptor::class.java.getDeclaredField("fd").apply { isAccessible = true }.getInt(descriptor)).fd
}
