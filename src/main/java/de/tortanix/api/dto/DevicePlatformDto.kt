/*
 * Platform names sent to the API; the one constant is written as "ANDROID".
 */
package de.tortanix.api.dto

import com.google.gson.annotations.SerializedName

enum class DevicePlatformDto {
    @SerializedName("ANDROID") ANDROID
}
