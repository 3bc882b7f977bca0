/*
 * Groups the device secret and both tokens, with one check of whether all of them are usable.
 */
package de.tortanix.api.internal.data

import de.tortanix.api.internal.security.DeviceSecret
import de.tortanix.api.internal.security.Token
import de.tortanix.api.internal.security.isValidAndNotExpired

data class AuthData(
    val deviceSecret: DeviceSecret?,
    val accessToken: Token?,
    val refreshToken: Token?,
) {
    /**
     * A null member fails the check, because null == true is false; the secret is not checked for
     * expiry.
     */
    fun isValid(): Boolean = accessToken?.isValidAndNotExpired() == true
            && refreshToken?.isValidAndNotExpired() == true
            && deviceSecret?.isValid() == true
}
