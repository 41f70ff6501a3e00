/*
 * Carries six untyped values and one Int, and on invoke casts them back to whatever its kind
 * needs. It then either calls a composable or, for kind 4, fills in an HTTP search request. Field
 * names don't follow the stored values: in kind 4 minPrice holds the page number and response the
 * minimum price, and in the other kinds the slots hold toggles, content lambdas, images or routing
 * values. Kinds 0, 1, 2 and 4 have dedicated constructors, while kind 3 and higher kinds come only
 * from the last constructor. p2 is never read.
 */
package app.api

import app.di.TextAppearance
import callbacks.ComposableSlot
import cards.CardViews
import filters.FilterSpec
import forms.FormRow
import forms.HeaderLambda
import graphics.VectorImage
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.http.HeadersBuilder
import io.ktor.http.URLBuilder
import io.ktor.http.encodedPath
import io.ktor.http.takeFrom
import items.ItemCard
import layout.Ordering
import androidx.compose.ui.Modifier
import nav.Router
import pages.ProductPage
import runtime.Composables
import runtime.Composer
import shop.ShopItem

// One class backs several lambdas; kind selects which body runs.
class RequestLambda : ComposableSlot {

    /**
     * Fixed per instance; a value that matches no branch in invoke shows the product page.
     */
    val kind: Int
    /**
     * invoke casts these slots back, so a value of the wrong type for the kind fails at invoke,
     * not at construction.
     */
    val builder: Any?
    val path: Any?
    val maxPrice: Any?
    val request: Any?
    val response: Any?
    val minPrice: Int
    val query: Any?

    constructor(
            builder: SearchActions?,
            path: Any?,
            maxPrice: Boolean?,
            request: Any?,
            response: Any?,
            query: Boolean?,
            minPrice: Int) {
        this.kind = 0
        this.builder = builder
        this.path = path
        this.maxPrice = maxPrice
        this.request = request
        this.response = response
        this.query = query
        this.minPrice = minPrice
    }

    constructor(
            builder: SearchActions?,
            path: Any?,
            maxPrice: Boolean?,
            request: Any?,
            response: Any?,
            query: Any?,
            minPrice: Int) {
        // Kind 1 differs from kind 0 only in accepting any value for query, which drawOption
        // receives without a cast.
        this.kind = 1
        this.builder = builder
        this.path = path
        this.maxPrice = maxPrice
        this.request = request
        this.response = response
        this.query = query
        this.minPrice = minPrice
    }

    constructor(minPrice: Int, path: ComposableSlot?, builder: SearchActions?, request: ComposableSlot?,
                response: ComposableSlot?, maxPrice: Ordering?, query: ComposableSlot?, flags: Int) {
        this.kind = 2
        this.minPrice = minPrice
        this.path = path
        this.builder = builder
        this.request = request
        this.response = response
        this.maxPrice = maxPrice
        this.query = query
    }

    constructor(
            builder: HttpRequestBuilder?,
            path: String?,
            request: Int?,
            minPrice: Int,
            response: Int?,
            maxPrice: Int?,
            query: String?
    ) {
        // Kind 4 mapping: path is the category id, request the sort, response the minimum price,
        // maxPrice the maximum price, query the header value and minPrice the page number.
        this.kind = 4
        this.builder = builder
        this.path = path
        this.request = request
        this.minPrice = minPrice
        this.response = response
        this.maxPrice = maxPrice
        this.query = query
    }

    constructor(builder: Any?, path: Any?, request: Any?, response: Any?,
                maxPrice: Any?, query: Any?, minPrice: Int, kind: Int) {
        // This is the only constructor that sets kind from an argument and the only way to reach
        // kind 3 or the else branch; field types are not checked here.
        this.kind = kind
        this.builder = builder
        this.path = path
        this.request = request
        this.response = response
        this.maxPrice = maxPrice
        this.query = query
        this.minPrice = minPrice
    }

    override fun invoke(
            p1: Any?,
            p2: Any?
    ): Any? {
        when (this.kind) {
            0 -> {
                val actions = this.builder as SearchActions
                val firstToggle = this.maxPrice as Boolean?
                val secondToggle = this.query as Boolean?
                val composer = p1 as Composer
                // changedFlags is applied to the stored int and the lowest bit is then set on its
                // result; kind 1 does the same.
                val flags = Composables.changedFlags(this.minPrice) or 1
                actions.drawToggle(this.path, firstToggle, this.request, this.response, secondToggle, composer, flags)
            }
            1 -> {
                val actions = this.builder as SearchActions
                val toggle = this.maxPrice as Boolean?
                val composer = p1 as Composer
                val flags = Composables.changedFlags(this.minPrice) or 1
                actions.drawOption(this.path, toggle, this.request, this.response, this.query, composer, flags)
            }
            2 -> {
                val content = this.path as ComposableSlot?
                val actions = this.builder as SearchActions?
                val secondContent = this.request as ComposableSlot?
                val thirdContent = this.response as ComposableSlot?
                val ordering = this.maxPrice as Ordering?
                val lastContent = this.query as ComposableSlot?
                val composer = p1 as Composer
                // The flags come from the constant 1 here, while the stored int becomes
                // FormRow.show's first argument.
                val flags = Composables.changedFlags(1)
                FormRow.show(this.minPrice, content, actions, secondContent, thirdContent, ordering, lastContent, composer, flags)
            }
            3 -> {
                val card = this.builder as ItemCard?
                val title = this.path as String?
                val firstAction = this.request as Function0<Any?>?
                val secondAction = this.response as Function0<Any?>?
                val firstImage = this.maxPrice as VectorImage?
                val secondImage = this.query as VectorImage?
                val composer = p1 as Composer
                // Unlike kinds 0 and 1, the lowest bit is set on the stored int before
                // changedFlags, not on its result.
                CardViews.show(card, title, firstAction, secondAction, firstImage, secondImage, composer,
                        Composables.changedFlags(this.minPrice or 1))
            }
            4 -> {
                // p1 is the URL builder to fill in; the HTTP builder is the one captured at
                // construction.
                val httpRequest = this.builder as HttpRequestBuilder
                val categoryId = this.path as String?
                val sort = this.request as Int?
                val minPriceValue = this.response as Int?
                val maxPriceValue = this.maxPrice as Int?
                val header = this.query as String?
                val url = p1 as URLBuilder
                httpRequest.headers(HeaderLambda(header, 7) as HeadersBuilder.() -> Unit)
                // takeFrom replaces scheme, host and path, so it must run before the path is
                // extended below.
                url.takeFrom("https://i.catalog.example")
                // No separator is added: an encodedPath of "/" becomes "/search", while "/v1"
                // would become "/v1search".
                url.encodedPath = url.encodedPath + "search"
                // Ktor's parameter skips null values, so unset category, sort or price bounds are
                // left out of the query, while the page is always sent because it is a non-null
                // Int.
                httpRequest.parameter("categories_id", categoryId)
                httpRequest.parameter("sort", sort)
                httpRequest.parameter("page", this.minPrice)
                httpRequest.parameter("min_price", minPriceValue)
                httpRequest.parameter("max_price", maxPriceValue)
            }
            else -> {
                // Here builder holds the title string.
                val title = this.builder as String?
                val shopItem = this.path as ShopItem?
                val appearance = this.request as TextAppearance?
                val modifier = this.response as Modifier?
                val router = this.maxPrice as Router?
                val filterSpec = this.query as FilterSpec?
                val composer = p1 as Composer
                ProductPage.show(title, shopItem, appearance, modifier, router, filterSpec, composer,
                        Composables.changedFlags(this.minPrice or 1))
            }
        }
        return Unit
    }
}
