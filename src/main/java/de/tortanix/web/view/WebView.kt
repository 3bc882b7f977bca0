/*
 * Custom WebView that keeps link navigation inside itself, cancels pages with certificate errors,
 * and turns on JavaScript, DOM storage, content access, zoom and software rendering when it is
 * constructed. Progress reporting is opt-in through setOnProgressListener, which installs a chrome
 * client. stopLoading removes that client, so the listener must be set again after each stop to
 * keep getting progress. The companion check reports whether the device declares the WebView
 * system feature.
 */
package de.tortanix.web.view

import android.content.Context
import android.content.pm.PackageManager
import android.net.http.SslError
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient

import de.tortanix.log.LoggerDelegate
import de.tortanix.log.logger

class WebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : android.webkit.WebView(context, attrs, defStyleAttr) {

    private val log: LoggerDelegate by logger()

    init {
        webViewClient = object : WebViewClient() {
            // Force WebView to load URL in itself
            override fun shouldOverrideUrlLoading(
                view: android.webkit.WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // The URL is loaded into this same view, and returning true tells the framework
                // the navigation is already handled, so no external app takes it.
                view?.loadUrl(request?.url.toString())
                return true
            }

            // Pages with SSL errors are not loaded
            override fun onReceivedSslError(
                view: android.webkit.WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                val message = "Ignore SSL Error: $error"
                // The same text is logged at info level above Android M and as a warning on M and
                // older.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    log.info { message }
                } else {
                    log.warning(message)
                }
                handler?.cancel()
            }
        }

        with(settings) {
            javaScriptEnabled = true
            allowContentAccess = true
            domStorageEnabled = true
            setSupportZoom(true)
            builtInZoomControls = true
            // Pinch zoom stays active while the on-screen zoom buttons are hidden.
            displayZoomControls = false
        }

        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        isFocusable = true
        isFocusableInTouchMode = true
    }

    // Detach the progress listener before stopping
    override fun stopLoading() {
        webChromeClient = null
        super.stopLoading()
    }

    fun setOnProgressListener(listener: (Int) -> Unit) {
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: android.webkit.WebView?, newProgress: Int) {
                listener(newProgress)
            }
        }
    }

    companion object {
        /**
         * Returns false when the context has no package manager or the feature is not declared.
         */
        fun isInstalled(context: Context): Boolean {
            val packageManager = context.packageManager
            return packageManager != null && packageManager.hasSystemFeature(PackageManager.FEATURE_WEBVIEW)
        }
    }
}
