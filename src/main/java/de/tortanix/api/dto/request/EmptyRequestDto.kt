package de.tortanix.api.dto.request

/**
 * Sent where a method needs a body but the endpoint takes no data.
 */
class EmptyRequestDto : ApiRequestDto()
