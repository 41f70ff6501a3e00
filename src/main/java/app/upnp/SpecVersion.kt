/*
 * Holds a specification version as two integers, major and minor.
 */
package app.upnp

data class SpecVersion(@ElementInfo val major: Int, @ElementInfo val minor: Int)
