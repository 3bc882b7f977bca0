/*
 * Common base for API responses, holding a required response code and optional error messages read
 * from JSON.
 */
package de.tortanix.api.dto.response

import com.google.gson.annotations.SerializedName

import de.tortanix.api.dto.CodeDto
import de.tortanix.api.dto.DataTransferObject
import de.tortanix.data.serialization.Optional
import de.tortanix.data.serialization.Required

abstract class ApiResponseDto(
	@SerializedName("code") @Required private val codeDto: CodeDto? = null,
	@SerializedName("errors") @Optional internal val errors: List<String>? = null
) : DataTransferObject() {
	
	/**
	 * Throws IllegalStateException when the response carried no code, so read it only after a
	 * complete parse.
	 */
	val code get() = checkNotNull(codeDto)
	
	override fun toString() = "ApiResponseDto(code=$codeDto, errors=$errors)"
}
