/*
 * Base for transfer objects: each instance is stamped with a creation time, which the
 * deserialization hook refreshes.
 */
package de.tortanix.api.dto

import de.tortanix.data.serialization.Serializable
import de.tortanix.log.log

import java.time.LocalDateTime

abstract class DataTransferObject : Serializable {
	protected var creationDate: LocalDateTime = LocalDateTime.now()
		private set
	
	override fun onDeserialized() {
		try {
			// The stamp is reset here because a deserializer may build the object without running
			// the field initializer.
			creationDate = LocalDateTime.now()
		} catch (e: Throwable) {
			e.log(this)
		}
	}
}
