package catalog

import shop.model.Category

/** The entry that heads the product screen's categories and is selected first: all of them. */
val DiscoveredDeviceCompanion = Category(name = "All")
