package apps

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import remote.InstalledApp

/** An app of the TV, by its name, that [onClick] launches. */
@Composable
fun AppTile(app: InstalledApp, context: Context, onClick: () -> Unit) {
    Card(Modifier.padding(4.dp).clickable(onClick = onClick)) {
        Text(app.data.name, Modifier.padding(12.dp))
    }
}
