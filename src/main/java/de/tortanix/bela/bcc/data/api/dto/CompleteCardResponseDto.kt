/*
 * Response to completing a card; it adds no fields to DataTransferObject.
 */
package de.tortanix.bela.bcc.data.api.dto

import de.tortanix.api.dto.DataTransferObject

class CompleteCardResponseDto : DataTransferObject()
