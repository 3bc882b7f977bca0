package de.tortanix.api.internal.security

import kotlin.time.Duration

/**
 * Number of the current time step of this length since the epoch.
 */
val Duration.currentTimeStep: Long
    get() = System.currentTimeMillis() / 1000 / inWholeSeconds
