package app.analytics2

import common.models.AnalyticsEventBase

/** What an aggregated metric counts: one of the app's analytics events (AnalyticsEventBase.registry), by name. */
class MetricCategory private constructor(val name: String) {
    companion object {
        fun of(name: String) = MetricCategory(name).takeIf { name in AnalyticsEventBase.registry }
    }
}

/** Where a metric's events happen: the page viewed or the button clicked, by name. */
class MetricAction(val name: String)

/** The metric's category and action, as the aggregated metric names their types. */
typealias AiState = MetricCategory

typealias Action = MetricAction

/** An event's data, as the trackers take it. */
typealias EventParameters = java.util.LinkedHashMap<String, Any>
