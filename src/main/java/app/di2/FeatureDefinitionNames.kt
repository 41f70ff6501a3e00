package app.di2

import androidx.compose.runtime.Composer

// The composer's calls that FeatureDefinitions' resource lambda (kind 6) makes, under the names that R8 gave them.

fun Composer.shouldRender(flags: Int, parametersChanged: Boolean) = shouldExecute(parametersChanged, flags)

fun Composer.skipRemaining() = skipToGroupEnd()
