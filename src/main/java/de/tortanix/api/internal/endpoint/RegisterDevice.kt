/*
 * POSTs the device registration to api/v2.0/devices and reads the reply as
 * RegisterDeviceResponseDto. It overrides no failure handling, so failed validation takes the
 * Endpoint default.
 */
package de.tortanix.api.internal.endpoint

import de.tortanix.api.ApiClient
import de.tortanix.api.internal.dto.RegisterDeviceRequestDto
import de.tortanix.api.internal.dto.RegisterDeviceResponseDto
import de.tortanix.api.internal.net.HttpMethod
import de.tortanix.data.serialization.Json
import de.tortanix.data.serialization.getTypeToken
import java.lang.reflect.Type

/**
 * Registers this device with the API key; the answer holds the device's registration id.
 */
internal class RegisterDevice(apiClient: ApiClient, request: RegisterDeviceRequestDto) :
    Endpoint<RegisterDeviceResponseDto>(apiClient, request) {

    override val method: HttpMethod = HttpMethod.POST

    override val uriPath: String = "api/v2.0/devices"

    /**
     * A getter, so the type token is built again on each read.
     */
    override val responseType: Type
        get() = Json.getTypeToken<RegisterDeviceResponseDto>().type
}
