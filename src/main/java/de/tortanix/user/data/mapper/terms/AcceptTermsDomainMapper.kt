/*
 * Builds the server's request body for accepting terms from the domain request, passing only the
 * id of the accepted terms.
 */
package de.tortanix.user.data.mapper.terms

import de.tortanix.user.data.api.terms.dto.AcceptTermsRequestDto
import de.tortanix.user.domain.model.contract.TermsContracts

internal object AcceptTermsDomainMapper {

    fun mapToDto(request: TermsContracts.AcceptTerms.Request): AcceptTermsRequestDto =
        AcceptTermsRequestDto(termsId = request.termsId)
}
