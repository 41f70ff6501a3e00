package app.chat2

/** Who a chat message comes from, as its sender code. */
enum class ScrollController(val code: Int) {
    FROM_USER(0),
    FROM_AI(1),
}
