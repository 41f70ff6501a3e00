package app.network.api

import app.markdown.AddressDTO
import app.markdown.BasketDTO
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

/** The shop API, one call a route, as ApiDataSource serves it and the use cases of app/network call it. */
interface HttpConfig {
    suspend fun submitForm(token: String, address: String, city: String, country: String, state: String, code: String): MainGenericResponse<ModelContainer>
    suspend fun getBasket(token: String): MainGenericResponse<List<BasketDTO>>
    suspend fun updateBasketItem(token: String, productId: Long, count: Int): MainGenericResponse<ModelContainer>
    suspend fun getAddresses(token: String): MainGenericResponse<List<AddressDTO>>
    suspend fun getComments(token: String, productId: Long): MainGenericResponse<List<CommentDto>>
    suspend fun getNotifications(token: String): MainGenericResponse<List<NotificationDTO>>
    suspend fun getOrders(token: String): MainGenericResponse<List<OrderDTO>>
    suspend fun getProfile(token: String): MainGenericResponse<ProfileDTO>
    suspend fun getSearchFilters(token: String): MainGenericResponse<SearchFilterDTO>
    suspend fun getHome(token: String): MainGenericResponse<ValueEncoder>
    suspend fun getProduct(token: String, productId: Long): MainGenericResponse<ProductDTO>
    suspend fun search(token: String, minPrice: Int?, maxPrice: Int?, categoryId: Int?, query: String, sortId: Int): MainGenericResponse<SearchDTO>
    suspend fun getWishlist(token: String, scrollState: Long?, wishlistId: Int): MainGenericResponse<WishlistDTO>
}
