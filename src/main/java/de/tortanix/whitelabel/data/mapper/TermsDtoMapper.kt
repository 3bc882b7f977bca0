/*
 * Copies a terms-and-conditions DTO field by field into the domain model, with no conversion.
 */
package de.tortanix.whitelabel.data.mapper

import de.tortanix.api.dto.TermsAndConditionsDto
import de.tortanix.whitelabel.domain.model.TermsAndConditions

object TermsDtoMapper {

    fun TermsAndConditionsDto.mapToTerms(): TermsAndConditions =
        TermsAndConditions(
            id = id,
            text = text,
            releaseDate = releaseDate
        )
}
