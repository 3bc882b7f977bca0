package de.tortanix.api.internal

/**
 * Marks the functions that take over the session of an older app version.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.SOURCE)
annotation class Migration
