package app.settings.ui2

import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * A WebViewClient that forces all page navigation to remain within the WebView.
 */
class UrlLoadingWebViewClient : WebViewClient() {
    /**
     * Every URL, whatever its scheme, is loaded again in this same view.
     */
    override fun shouldOverrideUrlLoading(
        view: WebView,
        url: String,
    ): Boolean {
        // Tell the WebView to load the new URL itself and return 'true'
        // to indicate that the app will handle the URL loading.
        view.loadUrl(url)
        return true
    }
}
