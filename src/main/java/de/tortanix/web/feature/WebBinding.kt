package de.tortanix.web.feature

import de.tortanix.ui.toolbar.inflateMenu
import de.tortanix.ui.toolbar.setOnMenuItemClickListener
import de.tortanix.ui.toolbar.setTitle
import de.tortanix.ui.view.setLoading
import de.tortanix.web.feature.databinding.WebBinding

fun WebBinding.setup(onEvent: (WebContract.Action) -> Unit) {
    with(appbar) {
        inflateMenu(R.menu.menu_web)
        setOnMenuItemClickListener {
            if (it.itemId == R.id.action_refresh) {
                onEvent(WebContract.Action.Refresh)
                true
            } else {
                false
            }
        }
    }
    webView.setOnProgressListener { onEvent(WebContract.Action.ChangeProgress(it)) }
}

fun WebBinding.setState(state: WebContract.State) {
    appbar.setTitle(state.title)
    appbar.progressBar.setLoading(state.isLoading, state.progress)
}

/**
 * Loads the page once; the same url again (a new collector of the url state) keeps the page the
 * view already shows.
 */
fun WebBinding.setUrl(url: String?) {
    if (url != null && webView.url != url) {
        webView.loadUrl(url)
    }
}
