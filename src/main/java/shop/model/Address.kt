/*
 * Holds an address; every field has a default, so Address() builds an empty one.
 */
package shop.model

data class Address(
    val id: Long = 0,
    val address: String = "",
    val country: String = "",
    val city: String = "",
    val state: String = "",
    val zipCode: String = "",
)
