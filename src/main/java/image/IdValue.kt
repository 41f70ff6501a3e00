package image

/** Coil's image, under the name that the memory cache's value file gives it. */
typealias IdValue = coil3.Image
