/*
 * Device platforms, each with a fixed int value that is independent of declaration order.
 */
package de.tortanix.user.domain.model

enum class DevicePlatform(val value: Int) {
    ANDROID(0),
    IOS(1),
    WEB(2),
}
