package app.network

/** The inputs of the use cases that can't issue requests; only their casts name them. */
class CategoryQueryParams
class CounterQueryParams
class DiscoveredDeviceCompanion
class IdValue
class ValueEncoder

/** The product that ItemFetcher (ListQueryAdapter) fetches. */
class ListQueryParams(@JvmField val productId: Long)

/** The address form that ContentUploader (ItemQueryAdapter) submits. */
class QueryOwner(
    @JvmField val address: String, @JvmField val city: String, @JvmField val country: String,
    @JvmField val state: String, @JvmField val code: String,
)

/** The search that FetchContentList (PagedListQueryAdapter) runs. */
class MapUtilsKt(
    @JvmField val minPrice: Int?, @JvmField val maxPrice: Int?, @JvmField val categoryId: Int?,
    @JvmField val query: String, @JvmField val sortId: Int,
)

/** The basket line's new count that RetryScheduler (ProfileQueryAdapter) posts. */
class DpadCodeDefinitionsCompanion(@JvmField val productId: Long, @JvmField val count: Int)
