package common.models

/** What a cast file holds. */
enum class MediaType { PHOTO, VIDEO, AUDIO }
