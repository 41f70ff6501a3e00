/*
 * Wraps a set of backend endpoints as suspend calls on one injected Ktor HttpClient. That client
 * is the only state, so the calls are independent and need no set order. Each method builds its
 * URL by handing the request builder, the token and any ids to a path builder. It then parses the
 * reply with body(), whose target type comes from the declared return type, so editing a return
 * type changes how the response is read. Reads are GETs, while submitForm and updateBasketItem
 * POST a JSON DTO.
 */
package app.network.api

import app.api.RequestLambda
import app.compose.AiResult
import app.markdown.AddressDTO
import app.markdown.AddressRequestDTO
import app.markdown.BasketDTO
import app.markdown.BasketUpdateDTO
import app.markdown.CommentDto
import app.markdown.NotificationDTO
import app.markdown.OrderDTO
import app.markdown.ProductDTO
import app.markdown.ProfileDTO
import app.markdown.SearchDTO
import app.markdown.SearchFilterDTO
import app.markdown.ValueEncoder
import app.markdown.WishlistDTO
import app.model3.MainGenericResponse
import app.model3.ModelContainer
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType

// The trailing number passed to the URL builders selects the builder's variant.
class ApiDataSource(
    private val client: HttpClient
) : HttpConfig {
    override suspend fun submitForm(
        token: String,
        address: String,
        city: String,
        country: String,
        state: String,
        code: String,
    ): MainGenericResponse<ModelContainer> = client.post {
        method = HttpMethod.Post
        // ApiPathBuilder variants 0 through 8 are each used by exactly one method in this class:
        // orders 0, addresses 1, profile 2, notifications 3, basket 4, filters 5, this form 6,
        // home 7 and basket update 8. Reusing a number would give two methods the same builder
        // variant.
        url(ApiPathBuilder(this, token, 6))
        contentType(ContentType.Application.Json)
        // The call lists the fields in a different order from this function's parameters, and the
        // parameter code becomes zipCode. This only works because the arguments are named, and
        // since all five are Strings, misplaced positional arguments would still compile.
        setBody(AddressRequestDTO(address = address, country = country, state = state, city = city, zipCode = code))
    }.body()

    /**
     * Sends no body, yet the JSON content type is still set, as on every GET here.
     */
    override suspend fun getBasket(token: String): MainGenericResponse<List<BasketDTO>> = client.get {
        url(ApiPathBuilder(this, token, 4))
        contentType(ContentType.Application.Json)
    }.body()

    override suspend fun updateBasketItem(
        token: String,
        productId: Long,
        count: Int,
    ): MainGenericResponse<ModelContainer> = client.post {
        method = HttpMethod.Post
        url(ApiPathBuilder(this, token, 8))
        contentType(ContentType.Application.Json)
        // productId and count go into the body unchanged, and this method does no range check on
        // count.
        setBody(BasketUpdateDTO(productId = productId, count = count))
    }.body()

    override suspend fun getAddresses(
        token: String,
    ): MainGenericResponse<List<AddressDTO>> = client.get {
        url(ApiPathBuilder(this, token, 1))
        contentType(ContentType.Application.Json)
    }.body()

    override suspend fun getComments(
        token: String,
        productId: Long,
    ): MainGenericResponse<List<CommentDto>> = client.get {
        // Shares ProductPathBuilder with getProduct, using variant 0 here and 1 there, with
        // productId passed before token.
        url(ProductPathBuilder(this, productId, token, 0))
        contentType(ContentType.Application.Json)
    }.body()

    override suspend fun getNotifications(
        token: String,
    ): MainGenericResponse<List<NotificationDTO>> = client.get {
        url(ApiPathBuilder(this, token, 3))
        contentType(ContentType.Application.Json)
    }.body()

    override suspend fun getOrders(
        token: String,
    ): MainGenericResponse<List<OrderDTO>> = client.get {
        url(ApiPathBuilder(this, token, 0))
        contentType(ContentType.Application.Json)
    }.body()

    override suspend fun getProfile(
        token: String,
    ): MainGenericResponse<ProfileDTO> = client.get {
        url(ApiPathBuilder(this, token, 2))
        contentType(ContentType.Application.Json)
    }.body()

    override suspend fun getSearchFilters(
        token: String,
    ): MainGenericResponse<SearchFilterDTO> = client.get {
        url(ApiPathBuilder(this, token, 5))
        contentType(ContentType.Application.Json)
    }.body()

    override suspend fun getHome(
        token: String,
    ): MainGenericResponse<ValueEncoder> = client.get {
        url(ApiPathBuilder(this, token, 7))
        contentType(ContentType.Application.Json)
    }.body()

    override suspend fun getProduct(
        token: String,
        productId: Long,
    ): MainGenericResponse<ProductDTO> = client.get {
        url(ProductPathBuilder(this, productId, token, 1))
        contentType(ContentType.Application.Json)
    }.body()

    override suspend fun search(
        token: String,
        minPrice: Int?,
        maxPrice: Int?,
        categoryId: Int?,
        query: String,
        sortId: Int,
    ): MainGenericResponse<SearchDTO> = client.get {
        // These arguments are positional and follow a different order from the method's
        // parameters. minPrice and maxPrice are both Int?, so swapping them would compile
        // unnoticed. Null filters are handed through as null.
        url(RequestLambda(this, query, categoryId, sortId, minPrice, maxPrice, token))
        contentType(ContentType.Application.Json)
    }.body()

    override suspend fun getWishlist(
        token: String,
        scrollState: Long?,
        wishlistId: Int,
    ): MainGenericResponse<WishlistDTO> = client.get {
        // scrollState may be null and is passed through unchanged, together with the wishlist id
        // and token.
        url(AiResult(this, scrollState, wishlistId, token))
        contentType(ContentType.Application.Json)
    }.body()
}
