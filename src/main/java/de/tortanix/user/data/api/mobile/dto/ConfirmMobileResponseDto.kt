/*
 * Confirm response with no fields of its own.
 */
package de.tortanix.user.data.api.mobile.dto

import de.tortanix.api.dto.response.ApiResponseDto

class ConfirmMobileResponseDto : ApiResponseDto()
