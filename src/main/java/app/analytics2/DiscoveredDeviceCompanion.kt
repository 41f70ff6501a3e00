package app.analytics2

/** What the analytics events are (the events' common type, as AnalyticsEventBase names it). */
interface DiscoveredDeviceCompanion
