/*
 * Builds verification request DTOs from mobile-code contract requests. A channel request becomes a
 * send request naming the number and the delivery channel. A verify request becomes a check
 * request carrying the number and the entered code.
 */
package de.tortanix.bela.bcc.data.mapper

import de.tortanix.bela.bcc.data.api.dto.ChannelDto
import de.tortanix.bela.bcc.data.api.dto.VerificationCheckRequestDto
import de.tortanix.bela.bcc.data.api.dto.VerificationRequestDto
import de.tortanix.bela.bcc.domain.model.MobileChannel
import de.tortanix.bela.bcc.domain.model.contract.MobileContracts

object MobileCodeDomainMapper {
    fun MobileContracts.MobileCode.Request.Channel.mapToDto(): VerificationRequestDto =
        VerificationRequestDto(
            to = this.mobileNumber,
            channel = this.channel.mapToDto(),
        )

    /**
     * The when has no else branch, so a new MobileChannel value stops compilation here until it is
     * mapped.
     */
    private fun MobileChannel.mapToDto(): ChannelDto =
        when (this) {
            MobileChannel.SMS -> ChannelDto.SMS
            MobileChannel.CALL -> ChannelDto.CALL
            MobileChannel.WHATSAPP -> ChannelDto.WHATSAPP
        }

    fun MobileContracts.MobileCode.Request.Verify.mapToDto(): VerificationCheckRequestDto =
        VerificationCheckRequestDto(
            to = this.mobileNumber,
            code = this.code,
        )
}
