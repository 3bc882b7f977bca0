/*
 * Request and result for accepting the terms named by termsId.
 */
package de.tortanix.user.domain.model.contract

object TermsContracts {

    object AcceptTerms {
        data class Request(val termsId: String)
        object Success
    }
}
