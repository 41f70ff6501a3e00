package album

/** The album screen's state, as the album's lowered code names it. */
typealias AlbumUiState = app.album.AlbumUiState
