package de.tortanix.bonial.feature.web

import android.annotation.SuppressLint
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import de.tortanix.bonial.data.util.BonialCallback
import de.tortanix.bonial.feature.databinding.ContentBonialBinding
import de.tortanix.ui.toolbar.setSubtitle
import de.tortanix.ui.toolbar.setTitle
import de.tortanix.ui.view.setLoading

/** The page gets the shopping-list bridge under [BonialCallback.NAMESPACE] and reports its progress. */
@SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
fun ContentBonialBinding.setup(onEvent: (BonialContract.Action) -> Unit) {
    webView.settings.javaScriptEnabled = true
    webView.settings.domStorageEnabled = true
    webView.webViewClient = WebViewClient()
    webView.webChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            onEvent(BonialContract.Action.ProgressChanged(newProgress))
        }
    }
    webView.addJavascriptInterface(BonialCallback(onEvent), BonialCallback.NAMESPACE)
}

/** A new URL is loaded only when it differs from the page on show. */
fun ContentBonialBinding.setState(state: BonialContract.State) {
    appbar.setTitle(state.title)
    appbar.setSubtitle(state.subtitle)
    appbar.progressBar.setLoading(state.isLoading)
    state.url?.takeIf { it != webView.url }?.let { webView.loadUrl(it) }
}
