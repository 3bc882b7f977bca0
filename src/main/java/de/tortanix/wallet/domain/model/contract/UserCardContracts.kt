/*
 * Request and result types for issuing a card from a card program.
 */
package de.tortanix.wallet.domain.model.contract

import de.tortanix.wallet.domain.model.UserPaymentMethod

object UserCardContracts {

    object IssueCard {
        data class Request(val cardProgramId: String)

        data class Success(val card: UserPaymentMethod)
    }
}
