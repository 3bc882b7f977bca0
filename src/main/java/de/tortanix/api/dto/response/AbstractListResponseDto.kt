/*
 * Base for response DTOs that carry a response code plus a read-only list of items.
 */
package de.tortanix.api.dto.response

import de.tortanix.api.dto.CodeDto

abstract class AbstractListResponseDto<out Item>(
	code: CodeDto? = null
) : ApiResponseDto(code) {
	abstract val items: List<Item>
}
