@file:Suppress("UNCHECKED_CAST")

package app.cast

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.devicecontrol.ConnectionStatus
import app.devicecontrol.DiscoveredDevice
import common.models.Banner

/**
 * The cast dashboard's parts, as its lowered code calls them (CastScreen): the banners, the connection card and
 * the cards that open the features.
 */
object ComposeScreens {
    /** The banners in a row; a click hands the banner to [onClick]. */
    @JvmStatic
    fun showBanners(banners: List<*>, modifier: Modifier, onClick: (Any?) -> Any?, composer: Composer, changed: Int) =
        (@Composable {
            Row(modifier, horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                for (banner in banners as List<Banner>) {
                    Card(onClick = { onClick(banner) }) { Text(banner.mid, Modifier.padding(16.dp)) }
                }
            }
        } as (Composer, Int) -> Unit)(composer, 0)

    /** The card of the TV connection ([device], the selected one): its state; a click opens the device list. */
    @JvmStatic
    fun showConnectionCard(onClick: () -> Any?, device: Any?, modifier: Modifier, composer: Composer, changed: Int) =
        (@Composable {
            val selected = device as DiscoveredDevice?
            Card(onClick = { onClick() }, modifier = modifier) {
                Spacer(Modifier.height(16.dp))
                CardLambda(selected?.name, selected?.status == ConnectionStatus.CONNECTED)()
                Spacer(Modifier.height(16.dp))
            }
        } as (Composer, Int) -> Unit)(composer, 0)

    /** A card with [icon] and [title] that runs [onClick] (the same as CastComposables.IconLabelButton). */
    @JvmStatic
    fun showVideoCard(icon: ImageVector, title: String, modifier: Modifier, alpha: Float, onClick: () -> Any?, composer: Composer, changed: Int, defaults: Int) =
        (@Composable {
            Card(onClick = { onClick() }, modifier = modifier) {
                Row(Modifier.fillMaxSize().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                    Icon(icon, contentDescription = null)
                    Spacer(Modifier.width(12.dp))
                    Text(title, style = MaterialTheme.typography.titleMedium)
                }
            }
        } as (Composer, Int) -> Unit)(composer, 0)
}
