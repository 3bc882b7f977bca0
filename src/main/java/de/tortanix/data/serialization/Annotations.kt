package de.tortanix.data.serialization

/** A field that must be present; with [validate] its value is checked as well. */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Required(val validate: Boolean = true)

/** A field that may be missing. */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Optional
