package animation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.config2.AppConfigurator

/**
 * The first screen: the start images floating over the app's title, scaled to the window, for
 * [SPLASH_MILLIS]; then [onFinished].
 */
@Composable
fun AnimatedVisibilityScope.SplashScreen(onFinished: () -> Unit) {
    val floatDistance by produceState(0f, producer = updateFloatDelayAction(20f))
    val pagerState = rememberPagerState { ListHolder.items().size }
    Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background), contentAlignment = Alignment.Center) {
        ProgressIndicatorVisibility(pagerState, floatDistance)
        SplashTitle(AppConfigurator.config.ratio)
    }
    LaunchedEffect(Unit) {
        // Timed on the frame clock, so the splash lasts SPLASH_MILLIS of shown frames.
        animate(0f, 1f, animationSpec = tween(SPLASH_MILLIS.toInt(), easing = LinearEasing)) { _, _ -> }
        onFinished()
    }
}

const val SPLASH_MILLIS = 2000L
