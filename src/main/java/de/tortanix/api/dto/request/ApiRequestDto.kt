/*
 * Common base type of the request body DTOs in this API layer.
 */
package de.tortanix.api.dto.request

import de.tortanix.api.dto.DataTransferObject

abstract class ApiRequestDto : DataTransferObject()
