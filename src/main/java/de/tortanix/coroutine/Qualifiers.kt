/*
 * Five qualifier annotations that let dependency injection tell apart several bindings of one
 * type; runtime retention keeps them readable to the injector.
 */
package de.tortanix.coroutine

import javax.inject.Qualifier

/** The scope that lives as long as the app. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ApplicationScope

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class DefaultDispatcher

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class IoDispatcher

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class MainDispatcher

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class MainImmediateDispatcher
