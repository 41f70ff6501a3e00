package app.cast

import android.webkit.WebView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.settings.ui2.UrlLoadingWebViewClient

/** Kind 8 of R8's lambda group of the screens' contents: the web page at [url], its links kept in the view. */
@Suppress("UNUSED_PARAMETER", "FunctionName")
fun ContentLambda(url: String, kind: Int, marker: Byte): @Composable () -> Unit = {
    AndroidView({ context ->
        WebView(context).apply {
            webViewClient = UrlLoadingWebViewClient()
            settings.javaScriptEnabled = true
            loadUrl(url)
        }
    }, Modifier.fillMaxSize())
}
