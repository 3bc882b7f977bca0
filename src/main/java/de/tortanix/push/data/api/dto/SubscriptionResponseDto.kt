/*
 * Response type of the push id and subscribe calls; it declares no fields of its own.
 */
package de.tortanix.push.data.api.dto

import de.tortanix.api.dto.response.ApiResponseDto

class SubscriptionResponseDto : ApiResponseDto()
