package app.auth

/** The account that BearerAuthProvider2 signs up. */
class DiscoveredDeviceCompanion(val email: String, val password: String, val name: String)
