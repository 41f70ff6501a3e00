package hooks

/** The scan that a refresh of the device list starts; DeviceListUpdater(repository, 0) installs the repository's. */
class ScanHooks {
    var callback: (() -> Any?)? = null

    companion object {
        val current = ScanHooks()
    }
}
