/*
 * Shows the images from ListHolder.items() either as one centred floating image or as a horizontal
 * pager of PagerItemContent pages, inside an animated-visibility scope. The same imagePagerAlpha
 * value sets the float distance in both branches. The caller's PagerState is passed to each page
 * so that each page can tell whether it is the current one.
 */
package animation

import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.painterResource

@Composable
fun AnimatedVisibilityScope.ProgressIndicatorVisibility(
    state: PagerState,
    imagePagerAlpha: Float,
) {
    // A single image floats in place; several images are shown in a pager.
    if (ListHolder.items().size == 1) {
        Box(
            modifier = Modifier
                .fillMaxWidth(1f)
                .fillMaxHeight(1f),
            contentAlignment = Alignment.Center
        ) {
            // The offset swings between 0 and imagePagerAlpha dp over 2000 ms each way and
            // reverses forever, the same motion a selected page gets in PagerItemContent.
            val offset = rememberInfiniteTransition().animateFloat(
                initialValue = 0f,
                targetValue = imagePagerAlpha,
                animationSpec = infiniteRepeatable(
                    animation = tween(durationMillis = 2000, easing = LinearEasing),
                    repeatMode = RepeatMode.Reverse
                )
            )
            // The size is fixed at 150 by 200 dp, matching the selected size in PagerItemContent.
            Image(
                painter = painterResource(ListHolder.items()[0]),
                contentDescription = null,
                modifier = Modifier
                    .width(150.dp)
                    .height(200.dp)
                    .offset(y = offset.value.dp),
                contentScale = ContentScale.Fit
            )
        }
    } else {
        // The uneven padding leaves 140 dp before and 50 dp after the current page, so
        // neighbouring pages show at the edges. The snap threshold of 0.25 lets a drag of more
        // than a quarter page settle on the next page.
        HorizontalPager(
            state = state,
            contentPadding = PaddingValues(start = 140.dp, end = 50.dp),
            flingBehavior = PagerDefaults.flingBehavior(
                state = state,
                snapPositionalThreshold = 0.25f
            )
        ) { page ->
            PagerItemContent(page, state, imagePagerAlpha)
        }
    }
}
