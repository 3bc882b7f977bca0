/*
 * Fetches card programs from CardApi and converts the transport result into a domain Result. A
 * failure can arise at two layers: a transport-level ApiError, or a delivered ApiResponseDto whose
 * code is not in CodeDto.successCodes, and both end up as a domain Error. Card issuing is a
 * separate path that sends only the program id and leaves result mapping to IssueCardMapper.
 */
package de.tortanix.wallet.data.datasource.program

import de.tortanix.api.ApiError
import de.tortanix.api.dto.CodeDto
import de.tortanix.api.dto.response.ApiResponseDto
import de.tortanix.api.dto.response.ListResponseDto
import de.tortanix.wallet.data.api.dto.CardProgramDto
import de.tortanix.api.dto.response.isSuccessful
import de.tortanix.api.mapToError
import de.tortanix.data.Error
import de.tortanix.data.Result
import de.tortanix.wallet.data.api.card.CardApi
import de.tortanix.wallet.data.mapper.IssueCardMapper
import de.tortanix.wallet.data.mapper.ProgramDtoMapper
import de.tortanix.wallet.domain.model.CardProgram
import de.tortanix.wallet.domain.model.contract.UserCardContracts
import javax.inject.Inject

class ProgramRemoteDataSource @Inject constructor(
    private val api: CardApi
) : ProgramDataSource {

    override suspend fun getList(): Result<List<CardProgram>, Error> {
        val result = api.getPrograms()
        val successCodes = CodeDto.successCodes
        return when (result) {
            is Result.Success -> {
                val response: ApiResponseDto = result.value
                // Transport success is not enough; the response code must also be in the success
                // set, otherwise that code goes through mapToError.
                if (response.isSuccessful(successCodes)) {
                    // A successful response is treated as a ListResponseDto of CardProgramDto
                    // before mapping to domain programs.
                    response
                        .let { it as ListResponseDto<CardProgramDto> }
                        .let(ProgramDtoMapper::mapToProgramList)
                        .let { programList -> Result.Success(programList) }
                } else {
                    response
                        .code
                        .let(::mapToError)
                        .let { error -> Result.Failure(error) }
                }
            }
            is Result.Failure -> {
                val error: ApiError = result.error
                // ResetRequired and Unauthorized both become Error.Unauthorized, and ApiError.Code
                // uses the same mapToError as a rejected response code.
                when (error) {
                    is ApiError.Exception -> Error.Failure
                    is ApiError.ConnectionError -> Error.Network.ConnectionFailed
                    is ApiError.Unauthorized -> Error.Unauthorized
                    is ApiError.ResetRequired -> Error.Unauthorized
                    is ApiError.BadRequest -> Error.Data.BadRequest
                    is ApiError.BadResponse -> Error.Network.ServerError
                    is ApiError.Code -> mapToError(error.code)
                }.let { mappedError: Error -> Result.Failure(mappedError) }
            }
        }
    }

    @Deprecated("TODO: API should support code issuing")
    suspend fun issueCard(
        request: UserCardContracts.IssueCard.Request
    ): Result<UserCardContracts.IssueCard.Success, Error> {
        // Only cardProgramId from the request reaches the API.
        return request
            .cardProgramId
            .let { value -> api.issueCard(value) }
            .let(IssueCardMapper::mapToResult)
    }
}
