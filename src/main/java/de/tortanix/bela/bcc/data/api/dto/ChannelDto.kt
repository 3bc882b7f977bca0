/*
 * Gson writes each channel constant as the lowercase name given in its SerializedName annotation.
 */
package de.tortanix.bela.bcc.data.api.dto

import com.google.gson.annotations.SerializedName

enum class ChannelDto {
    @SerializedName("sms") SMS,
    @SerializedName("call") CALL,
    @SerializedName("whatsapp") WHATSAPP,
}
