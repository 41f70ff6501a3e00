/*
 * A WebChromeClient with no overrides, so every callback keeps the platform's default behavior.
 */
package app.settings.ui2;

import android.webkit.WebChromeClient;

public final class PlainChromeClient extends WebChromeClient {
}
