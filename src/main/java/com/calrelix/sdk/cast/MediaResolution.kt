/*
 * Immutable pixel width and height pair returned by MediaMetadataProvider.
 */
package com.calrelix.sdk.cast

data class MediaResolution(val width: Int, val height: Int)
