/*
 * Fetches campaigns and programs concurrently on the IO dispatcher and combines them into one
 * domain campaign list. Each response goes through the same two-level check: a transport failure
 * is translated from ApiError to a domain Error, and a delivered response whose code is not in
 * CodeDto.successCodes becomes a failure built from that code. Programs are resolved first because
 * campaign mapping takes the program list as input, so a program failure decides the result
 * whatever the campaigns call returned.
 */
package de.tortanix.loyalty.data.datasource

import de.tortanix.api.ApiError
import de.tortanix.api.dto.CodeDto
import de.tortanix.api.dto.response.isSuccessful
import de.tortanix.api.mapToError
import de.tortanix.campaign.domain.model.Campaign
import de.tortanix.data.Error
import de.tortanix.data.Result
import de.tortanix.loyalty.data.api.CampaignApi
import de.tortanix.loyalty.data.mapper.CampaignDtoMapper
import de.tortanix.wallet.data.api.card.CardApi
import de.tortanix.wallet.data.mapper.ProgramDtoMapper
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * Represents remote data source for campaign-network requests.
 */
public class CampaignRemoteDataSource @Inject constructor(
    private val campaignsApi: CampaignApi,
    private val programsApi: CardApi,
) : CampaignDataSource {

    /**
     * Calls campaigns and programs api endpoints in parallel to obtain the list of campaigns.
     *
     * @return Result wrapping the list of campaigns, or error.
     */
    override suspend fun getList(): Result<List<Campaign>, Error> = withContext(Dispatchers.IO) {
        // Both requests are started before either is awaited, so the total wait is roughly that of
        // the slower call rather than the sum of both.
        val campaignsCallAsync = async { campaignsApi.getCampaigns() }
        val programsCallAsync = async { programsApi.getPrograms() }

        // Both calls are awaited before any of the responses is mapped
        val programsApiResult = programsCallAsync.await()
        // The campaigns result is awaited even when programs failed; in that case it is simply
        // never read.
        val campaignsApiResult = campaignsCallAsync.await()

        // Holds either the mapped program list or a domain Error. For example,
        // ApiError.ResetRequired and ApiError.Unauthorized both end up as Error.Unauthorized.
        val programs = when (val apiResult = programsApiResult) {
            is Result.Success -> {
                when {
                    // A response can arrive without a transport error and still carry a
                    // non-success code; such a response is turned into a failure through its code
                    // rather than mapped.
                    apiResult.value.isSuccessful(CodeDto.successCodes) ->
                        Result.Success(ProgramDtoMapper.mapToProgramList(apiResult.value))
                    else ->
                        Result.Failure(apiResult.value.code.mapToError())
                }
            }
            is Result.Failure -> Result.Failure(
                when (val apiError = apiResult.error) {
                    is ApiError.Code -> apiError.code.mapToError()
                    is ApiError.BadRequest -> Error.Data.BadRequest
                    is ApiError.ConnectionError -> Error.Network.ConnectionFailed
                    is ApiError.BadResponse -> Error.Network.ServerError
                    is ApiError.Exception -> Error.Failure
                    is ApiError.Unauthorized -> Error.Unauthorized
                    is ApiError.ResetRequired -> Error.Unauthorized
                }
            )
        }

        // A program error takes precedence, and a campaign error is reported only when programs
        // succeeded. If both calls fail, the caller sees only the program error.
        return@withContext when (programs) {
            is Result.Success -> {
                val programList = programs.value
                // Campaign failures use the same ApiError-to-Error translation as the program
                // branch above.
                when (val apiResult = campaignsApiResult) {
                    is Result.Success -> {
                        when {
                            // Only the items of the campaign response are mapped, together with
                            // the already mapped program list.
                            apiResult.value.isSuccessful(CodeDto.successCodes) ->
                                Result.Success(
                                    CampaignDtoMapper.mapToCampaignList(
                                        campaignDtoList = apiResult.value.items,
                                        programs = programList
                                    )
                                )
                            else ->
                                Result.Failure(apiResult.value.code.mapToError())
                        }
                    }
                    is Result.Failure -> Result.Failure(
                        when (val apiError = apiResult.error) {
                            is ApiError.Code -> apiError.code.mapToError()
                            is ApiError.BadRequest -> Error.Data.BadRequest
                            is ApiError.ConnectionError -> Error.Network.ConnectionFailed
                            is ApiError.BadResponse -> Error.Network.ServerError
                            is ApiError.Exception -> Error.Failure
                            is ApiError.Unauthorized -> Error.Unauthorized
                            is ApiError.ResetRequired -> Error.Unauthorized
                        }
                    )
                }
            }
            is Result.Failure -> Result.Failure(programs.error)
        }
    }
}
