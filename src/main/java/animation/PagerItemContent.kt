/*
 * Renders one pager page as an image whose size animates between a larger selected size and a
 * smaller unselected size, and which bobs up and down while selected. The page index decides both
 * whether the page is selected, by matching the pager's current page, and which image resource is
 * loaded from ListHolder.items().
 */
package animation

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.painterResource

@Composable
fun PagerScope.PagerItemContent(
    page: Int,
    state: PagerState,
    selectedScale: Float,
) {
    // Selection depends on currentPage alone, so at any moment only one page grows and floats.
    val isSelected = page == state.currentPage
    val width = animateDpAsState(targetValue = if (isSelected) 150.dp else 120.dp)
    val height = animateDpAsState(targetValue = if (isSelected) 200.dp else 150.dp)
    // The bob runs from 0 to selectedScale dp and back, 2000 ms each way; for unselected pages
    // both ends are 0, so the image stays still.
    val offset = rememberInfiniteTransition().animateFloat(
        initialValue = 0f,
        targetValue = if (isSelected) selectedScale else 0f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 2000, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        )
    )
    // page must be a valid index into ListHolder.items(), or this throws.
    val painter = painterResource(ListHolder.items()[page])

    Image(
        painter = painter,
        contentDescription = null,
        modifier = Modifier
            .width(width.value)
            .height(height.value)
            .offset(y = offset.value.dp),
        contentScale = ContentScale.Fit
    )
}
