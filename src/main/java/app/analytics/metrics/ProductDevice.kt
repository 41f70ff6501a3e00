package app.analytics.metrics

/**
 * The product (the app's id) and the device that a backend request is about.
 */
class ProductDevice(val productId: String, val deviceId: String)
