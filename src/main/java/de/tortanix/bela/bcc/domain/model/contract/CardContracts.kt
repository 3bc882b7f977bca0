/*
 * Request, success and error types for the card operations. AddCard and GetCard each declare their
 * own AlreadyExists error object.
 */
package de.tortanix.bela.bcc.domain.model.contract

import de.tortanix.bela.bcc.domain.model.Card

object CardContracts {

    object AddCard {
        data class Request(val card: Card)

        data class Success(val card: Card)

        object Error {
            object AlreadyExists : de.tortanix.data.Error()
        }
    }

    object DeleteCard {
        object Request

        object Success
    }

    object GetCard {
        object Error {
            object AlreadyExists : de.tortanix.data.Error()
        }
    }
}
