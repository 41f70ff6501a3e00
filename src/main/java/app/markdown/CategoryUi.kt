package app.markdown

import shop.model.Category

/** The screen's category: missing fields become 0 or empty strings. */
fun CategoryDTO.toCategoryItem() = Category(icon.orEmpty(), id ?: 0L, name.orEmpty(), parent ?: 0)
