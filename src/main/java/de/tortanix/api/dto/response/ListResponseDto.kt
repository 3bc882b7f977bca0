/*
 * A generic list response: Gson fills a mutable backing list and an optional paging block, then
 * the hook prunes the list to non-null, valid items. Callers obtain the Gson type through
 * getTypeToken and then read items and paging.
 */
package de.tortanix.api.dto.response

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

import de.tortanix.api.dto.CodeDto
import de.tortanix.api.dto.DataTransferObject
import de.tortanix.data.serialization.Optional
import de.tortanix.data.serialization.Required

import java.lang.reflect.Type

open class ListResponseDto<T : DataTransferObject>(
	code: CodeDto? = null,
	
	@SerializedName("data")
	@Required(validate = false)
	private val internalItems: MutableList<T> = mutableListOf(),
	
	@SerializedName("paging") @Optional val paging: PagingDto? = null
) : AbstractListResponseDto<T>(code) {
	
	override val items: List<T> get() = internalItems
	
	override fun onDeserialized() {
		super.onDeserialized()
		
		// Deserialized lists may contain null entries; keep only present, valid items
		val filteredItems = items.filter { it?.isValid() == true }
		// The filter must copy first because items is a live view of internalItems; clearing
		// before copying would leave the list empty.
		internalItems.clear()
		internalItems.addAll(filteredItems)
	}
	
	companion object {
		/**
		 * Reified T keeps the element type inside the token, so Gson builds T objects rather than
		 * generic maps.
		 */
		inline fun <reified T : DataTransferObject> getTypeToken(): Type = object : TypeToken<ListResponseDto<T>>() {}.type
	}
	
	/**
	 * All paging counts default to zero when the block is built without arguments.
	 */
	data class PagingDto(
		@SerializedName("total_count") @Required val totalCount: Int = 0,
		@SerializedName("current_page") @Required val currentPage: Int = 0,
		@SerializedName("per_page") @Required val perPage: Int = 0,
		@SerializedName("total_pages") @Required val totalPages: Int = 0
	) : DataTransferObject()
}
