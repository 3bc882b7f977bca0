/*
 * Turns a verification response Result into a mobile-code contract Result. A Failure's error is
 * passed through untouched, and a success is classed as verified or pending by its approval flag.
 */
package de.tortanix.bela.bcc.data.mapper

import de.tortanix.bela.bcc.data.api.dto.VerificationResponseDto
import de.tortanix.bela.bcc.domain.model.contract.MobileContracts
import de.tortanix.data.Error
import de.tortanix.data.Result

object MobileCodeDtoMapper {
    fun Result<VerificationResponseDto, Error>.mapToResult(): Result<MobileContracts.MobileCode.Result, Error> =
        when (this) {
            is Result.Success -> {
                Result.Success(this.value.mapToResult())
            }

            is Result.Failure -> {
                Result.Failure(this.error)
            }
        }

    private fun VerificationResponseDto.mapToResult(): MobileContracts.MobileCode.Result =
        if (isApproved) {
            MobileContracts.MobileCode.Result.Verified(mobileNumber = to)
        } else {
            MobileContracts.MobileCode.Result.Pending(mobileNumber = to)
        }
}
