package app.upnp

data class SpecVersion(val major: Int, val minor: Int)
