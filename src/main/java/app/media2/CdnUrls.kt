package app.media2

import app.log.getLogger
import app.log.info
import java.util.TimeZone

internal object CdnUrls {

    // CDN host per region code; "XX" is the fallback entry.
    var cdnByZone: Map<String, String> = emptyMap()

    // Empty until detectCdnHost() has run.
    var cdnHost: String = ""

    // Substitutes the {{cdn}} token in an operation body string with the detected CDN host.
    fun applyCdn(body: String): String {
        // Detection runs lazily on first use and then only once, because detectCdnHost() always
        // leaves cdnHost non-empty.
        if (cdnHost.isEmpty()) detectCdnHost()
        return body.replace("{{cdn}}", cdnHost)
    }

    // Reads the device timezone and selects the CDN host for its region.
    fun detectCdnHost() {
        val tz = TimeZone.getDefault().id
        cdnHost = cdnByZone[regionOf(tz)].orEmpty()
        // A null region or an unmapped region gives an empty host here, so the "XX" entry is tried
        // next.
        if (cdnHost.isEmpty()) cdnHost = cdnByZone["XX"].orEmpty()
        if (cdnHost.isEmpty()) {
            // Neither the region nor the "XX" entry is configured
            getLogger().warn(null) { "CDN host unresolved, using default" }
            cdnHost = "https://i.media-cdn.example"
        }
    }

    // Maps a time zone id to a region code, or null when no region matches.
    fun regionOf(tz: String): String? = when {
        // Only the listed American cities get a region; other "America/" zones give null and fall
        // back to "XX".
        tz == "UTC" || tz.startsWith("Etc/") -> "GLOBAL"
        tz.startsWith("Africa/") -> "AF"
        tz.startsWith("Europe/") -> "EU"
        tz.startsWith("America/") && (tz.contains("New_York") || tz.contains("Chicago") ||
                tz.contains("Los_Angeles") || tz.contains("Toronto")) -> "NA"
        tz.startsWith("America/") && (tz.contains("Sao_Paulo") || tz.contains("Buenos_Aires") ||
                tz.contains("Lima") || tz.contains("Santiago")) -> "SA"
        tz.startsWith("Asia/") || tz.startsWith("Australia/") || tz.startsWith("Pacific/") -> "APAC"
        else -> null
    }.also { region ->
        getLogger().info { "Timezone $tz -> region $region" }
    }

}
