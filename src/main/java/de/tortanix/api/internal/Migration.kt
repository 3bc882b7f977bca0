package de.tortanix.api.internal

/**
 * Marks the functions and classes that take over the data of an older app version.
 */
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.CLASS)
@Retention(AnnotationRetention.SOURCE)
annotation class Migration
