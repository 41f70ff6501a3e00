package app.network

// The use cases under the names that app/di2's providers give them, matched by what each takes and calls.

/** The search filters. */
typealias RefreshStats = StatsQueryAdapter
/** The address form's submit. */
typealias ContentUploader = ItemQueryAdapter
/** A basket line's count update. */
typealias RetryScheduler = ProfileQueryAdapter
/** The addresses. */
typealias ListItemCache = ListItemQueryAdapter
/** The basket. */
typealias ListFetcher = ListRemoteSource
/** One product. */
typealias ItemFetcher = ListQueryAdapter
/** The search. */
typealias FetchContentList = PagedListQueryAdapter

// The five that take only their state and can't issue requests.
typealias JsonFetcher2 = TagQueryAdapter
typealias ContentBroadcaster = CategoryQueryAdapter
typealias EventQueryAdapter = SearchQueryAdapter
typealias EventRemoteSource = CounterQueryAdapter
typealias RecommendationEngine = FeedQueryAdapter
