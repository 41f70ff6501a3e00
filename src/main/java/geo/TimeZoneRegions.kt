package geo

import app.media2.CdnUrls

/** The region of a time zone, as the CDN's choice maps it. */
object TimeZoneRegions {
    fun regionFor(zone: String) = CdnUrls.regionOf(zone)
}
