/*
 * Receives shopping-list clicks from a web page's JavaScript. The JSON payload is deserialized to
 * an OfferDto and post-processed, and each valid offer is passed to action as a ClickOfferAction.
 */
package de.tortanix.bonial.data.util

import android.webkit.JavascriptInterface
import de.tortanix.bonial.data.api.dto.OfferDto
import de.tortanix.bonial.feature.web.BonialContract
import de.tortanix.data.serialization.Gson
import de.tortanix.data.serialization.Json
import de.tortanix.log.LoggerDelegate
import de.tortanix.log.logger

class BonialCallback(val action: (BonialContract.Action) -> Unit) {
    private val log: LoggerDelegate by logger()

    @JavascriptInterface
    fun AddToShoppingList(data: String?) {
        log.debug { "Javascript callback fired with data: $data" }

        // A null payload or a null result from Json.onDeserialized ends the call without invoking
        // action. A DTO that fails isValid is dropped in the same way.
        data
            ?.let { Json.onDeserialized(Gson.deserialize<OfferDto>(it)) }
            ?.also { dto ->
                if (dto.isValid()) {
                    action(de.tortanix.bonial.feature.web.BonialContract.Action.ClickOfferAction(dto))
                }
            }
    }

    companion object {
        // Name under which this object is exposed to the page's JavaScript
        const val NAMESPACE = "Android"
    }
}
