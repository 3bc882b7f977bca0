package de.tortanix.info.domain.repository

/**
 * Facts about the installed app: its build mode and package name.
 */
interface InfoRepository {
    val isProduction: Boolean

    val isDebug: Boolean

    val isDevMode: Boolean

    fun getPackageName(): String
}
