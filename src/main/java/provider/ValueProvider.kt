package provider

/** A permission that the device provides when the user allows it. */
interface ValueProvider {
    val permission: String
}
