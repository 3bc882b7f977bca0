/*
 * Body of a send request: the target number and the channel, written under ChannelDto's serialized
 * names.
 */
package de.tortanix.bela.bcc.data.api.dto

import com.google.gson.annotations.SerializedName

data class VerificationRequestDto(
    @SerializedName("to") val to: String,
    @SerializedName("channel") val channel: ChannelDto,
)
