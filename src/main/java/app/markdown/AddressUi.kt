package app.markdown

import shop.model.Address

/** The screen's address: missing fields become 0 or empty strings. */
fun AddressDTO.toAddressItem() = Address(id ?: 0L, address.orEmpty(), country.orEmpty(), city.orEmpty(), state.orEmpty(), zipCode.orEmpty())

/** The same, under the name that the remote sources give it. */
fun AddressDTO.toAddress() = toAddressItem()
