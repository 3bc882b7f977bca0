/*
 * Unwraps the response and delegates to the whitelabel TermsDtoMapper's mapToTerms extension,
 * written out in full because it shares this object's name.
 */
package de.tortanix.terms.data.mapper

import de.tortanix.terms.data.api.dto.TermsAndConditionsResponseDto
import de.tortanix.whitelabel.domain.model.TermsAndConditions

internal object TermsDtoMapper {

    fun mapToTerms(dto: TermsAndConditionsResponseDto): TermsAndConditions =
        with(de.tortanix.whitelabel.data.mapper.TermsDtoMapper) { dto.termsAndConditions.mapToTerms() }
}
