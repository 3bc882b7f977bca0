/*
 * Fetches recipe categories from RecipeApi and turns the outcome into the app's Result and Error
 * types. A successful call is still checked against CodeDto.successCodes, and the body is mapped
 * to categories only when its code passes. Otherwise the response code becomes the error, and each
 * transport failure kind maps to a fixed Error.
 */
package de.tortanix.recipe.data.datasource

import de.tortanix.api.ApiError
import de.tortanix.api.dto.CodeDto
import de.tortanix.api.dto.response.isSuccessful
import de.tortanix.api.mapToError
import de.tortanix.data.Error
import de.tortanix.data.Result
import de.tortanix.recipe.data.api.RecipeApi
import de.tortanix.recipe.data.mapper.CategoryDtoMapper
import de.tortanix.recipe.domain.model.Category
import javax.inject.Inject

class CategoryRemoteDataSource @Inject constructor(
    private val api: RecipeApi
) : CategoryDataSource {

    override suspend fun getList(): Result<List<Category>, Error> {
        val result = api.getRecipeCategories()
        val successCodes = CodeDto.successCodes
        // Unauthorized and ResetRequired both become Error.Unauthorized, and ApiError.Code reuses
        // the same code mapping as a failed response.
        return when (result) {
            is Result.Success -> {
                val response = result.value
                // A response that arrived can still carry a non-success code, so that code is
                // checked before mapping.
                if (response.isSuccessful(successCodes)) {
                    Result.Success(CategoryDtoMapper.mapToCategoryList(response))
                } else {
                    Result.Failure(response.code.mapToError())
                }
            }
            is Result.Failure -> Result.Failure(
                when (val error = result.error) {
                    is ApiError.Exception -> Error.Failure
                    is ApiError.ConnectionError -> Error.Network.ConnectionFailed
                    is ApiError.BadRequest -> Error.Data.BadRequest
                    is ApiError.BadResponse -> Error.Network.ServerError
                    is ApiError.Unauthorized -> Error.Unauthorized
                    is ApiError.ResetRequired -> Error.Unauthorized
                    is ApiError.Code -> error.code.mapToError()
                }
            )
        }
    }
}
