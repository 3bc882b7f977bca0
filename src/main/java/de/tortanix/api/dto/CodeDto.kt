/*
 * Enumerates the result codes an API response can carry. Gson reads and writes each constant under
 * its own name through @SerializedName. Only SUCCESS is in successCodes, so a check against that
 * list treats ALREADY_SUCCESS, REGISTRATION_PENDING and every error code as not successful.
 */
package de.tortanix.api.dto

import com.google.gson.annotations.SerializedName

/**
 * The "code" of every API response.
 */
enum class CodeDto {
    @SerializedName("SUCCESS") SUCCESS,
    @SerializedName("ALREADY_SUCCESS") ALREADY_SUCCESS,
    @SerializedName("REGISTRATION_PENDING") REGISTRATION_PENDING,
    @SerializedName("ERROR") ERROR,
    @SerializedName("FORBIDDEN") FORBIDDEN,
    @SerializedName("BAD_REQUEST") BAD_REQUEST,
    @SerializedName("BAD_REQUEST_VALIDATION_FAILED") BAD_REQUEST_VALIDATION_FAILED,
    @SerializedName("UPDATE_REQUIRED") UPDATE_REQUIRED,
    @SerializedName("APP_ACCESS_FORBIDDEN") APP_ACCESS_FORBIDDEN,
    @SerializedName("RESET_REQUIRED") RESET_REQUIRED,
    @SerializedName("INVALID_REFRESH_TOKEN") INVALID_REFRESH_TOKEN,
    @SerializedName("INVALID_CODE") INVALID_CODE,
    @SerializedName("CODE_EXPIRED") CODE_EXPIRED,
    @SerializedName("INVALID_SECURITY_ANSWER") INVALID_SECURITY_ANSWER,
    @SerializedName("SECURITY_ANSWER_REQUIRED") SECURITY_ANSWER_REQUIRED,
    @SerializedName("USERNAME_ALREADY_EXISTS") USERNAME_ALREADY_EXISTS,
    @SerializedName("MOBILE_NUMBER_ALREADY_EXISTS") MOBILE_NUMBER_ALREADY_EXISTS,
    @SerializedName("TOO_MANY_DEVICES") TOO_MANY_DEVICES;

    companion object {
        @JvmStatic
        val successCodes: List<CodeDto> = listOf(SUCCESS)
    }
}
