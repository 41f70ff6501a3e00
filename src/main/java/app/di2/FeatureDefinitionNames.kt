package app.di2

import androidx.compose.runtime.Composer

/**
 * Kind 6 of FeatureDefinitions, the merged class of the Koin definitions (which doesn't compile yet): its
 * renderResource draws a resource text of "", so nothing shows.
 */
@Suppress("UNUSED_PARAMETER", "FunctionName")
fun FeatureDefinitions(index: Int): (Any?, Composer, Int) -> Unit = { _, _, _ -> }
