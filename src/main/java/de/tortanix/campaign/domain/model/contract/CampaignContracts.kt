package de.tortanix.campaign.domain.model.contract

import de.tortanix.campaign.domain.model.Campaign
import de.tortanix.wallet.domain.model.UserCard

object CampaignContracts {
    object GetCampaignWithBalance {
        /**
         * The campaign with the customer's card of it; no card when signed out or not participating.
         */
        data class Success(
            val campaign: Campaign,
            val userCard: UserCard?,
        )
    }

    object Participate {
        data class Request(
            val code: String,
            val termsAccepted: Boolean,
        )

        data class Success(
            val campaign: Campaign,
        )

        sealed class Error : de.tortanix.data.Error() {
            /**
             * The campaign has terms the customer has not accepted yet.
             */
            data class TermsRequired(val terms: String) : Error()
        }
    }
}
