package linkconfig

/** The TV services that the device repository's remote link goes through; null takes the default. */
data class LinkConfig(val primary: String? = null, val secondary: String? = null)
