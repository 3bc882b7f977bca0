package de.tortanix.api.internal.security

import com.google.gson.annotations.SerializedName
import de.tortanix.api.dto.DataTransferObject
import de.tortanix.data.serialization.Required

/**
 * A token and its expiry (epoch milliseconds), stored as JSON in the API preferences.
 */
data class Token(
    @SerializedName("value") @Required val value: String,
    @SerializedName("expires_at") @Required val expiresAt: Long,
) : DataTransferObject() {
    fun isExpired(): Boolean = System.currentTimeMillis() >= expiresAt

    override fun toString(): String = "Token(expiresAt=$expiresAt)"
}

fun Token.isValidAndNotExpired(): Boolean = isValid() && !isExpired()
