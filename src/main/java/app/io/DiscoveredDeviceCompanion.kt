package app.io

import org.koin.core.instance.ResolutionContext

/** The context of one Koin lookup, as the instance factories take it. */
class DiscoveredDeviceCompanion(val context: ResolutionContext)
