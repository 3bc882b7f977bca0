/*
 * Fetches news from the API and turns the reply into a result. A success code yields mapped news,
 * and any other code or transport error becomes a domain error.
 */
package de.tortanix.news.data.datasource

import de.tortanix.api.ApiError
import de.tortanix.api.dto.CodeDto
import de.tortanix.api.dto.response.isSuccessful
import de.tortanix.api.mapToError
import de.tortanix.data.Error
import de.tortanix.data.Result
import de.tortanix.news.data.api.NewsApi
import de.tortanix.news.data.mapper.NewsDtoMapper
import de.tortanix.news.domain.model.News
import javax.inject.Inject

class NewsRemoteDataSource @Inject constructor(private val api: NewsApi) : NewsDataSource {

    /**
     * Transport errors map one to one, except that reset-required becomes Unauthorized like an
     * unauthorized reply, and a code error goes through the same code mapping as a failed
     * response.
     */
    override suspend fun getList(): Result<List<News>, Error> =
        when (val result = api.getNews()) {
            is Result.Success -> {
                val response = result.value
                // A reply that arrived can still carry a non-success code; that code becomes an
                // error, and its items are ignored.
                if (response.isSuccessful(CodeDto.successCodes)) {
                    Result.Success(NewsDtoMapper.mapToNewsList(response.items))
                } else {
                    Result.Failure(mapToError(response.code))
                }
            }
            is Result.Failure -> Result.Failure(
                when (val error = result.error) {
                    is ApiError.Exception -> Error.Failure
                    is ApiError.ConnectionError -> Error.Network.ConnectionFailed
                    is ApiError.Unauthorized -> Error.Unauthorized
                    is ApiError.ResetRequired -> Error.Unauthorized
                    is ApiError.BadRequest -> Error.Data.BadRequest
                    is ApiError.BadResponse -> Error.Network.ServerError
                    is ApiError.Code -> mapToError(error.code)
                }
            )
        }
}
