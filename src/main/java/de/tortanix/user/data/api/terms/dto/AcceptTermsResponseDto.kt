/*
 * The answer to accepting terms; it declares no fields.
 */
package de.tortanix.user.data.api.terms.dto

import de.tortanix.api.dto.response.ApiResponseDto

class AcceptTermsResponseDto : ApiResponseDto()
