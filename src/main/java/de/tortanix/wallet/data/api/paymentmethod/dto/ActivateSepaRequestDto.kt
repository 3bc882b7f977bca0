/*
 * Request whose only field, the transient id, goes into ActivateSepa's path, not the body.
 */
package de.tortanix.wallet.data.api.paymentmethod.dto

import de.tortanix.api.dto.request.ApiRequestDto

class ActivateSepaRequestDto(
    @Transient val id: String,
) : ApiRequestDto()
