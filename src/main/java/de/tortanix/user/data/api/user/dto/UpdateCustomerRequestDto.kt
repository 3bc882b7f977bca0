package de.tortanix.user.data.api.user.dto

import de.tortanix.api.dto.request.ApiRequestDto

/**
 * A change of the customer's data; the subclasses carry personal data, the address or both.
 */
abstract class UpdateCustomerRequestDto : ApiRequestDto()
