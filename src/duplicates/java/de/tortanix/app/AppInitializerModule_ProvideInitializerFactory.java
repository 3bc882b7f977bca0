/*
 * Supplies AppInitializer: each get() obtains an AppInitializerImpl from initializerProvider and
 * routes it through AppInitializerModule.INSTANCE.provideInitializer. The static
 * provideInitializer applies the same step to an instance the caller already holds.
 */
package de.tortanix.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("KotlinInternalInJava")
public final class AppInitializerModule_ProvideInitializerFactory implements Factory<AppInitializer>
{
  private final Provider<AppInitializerImpl> initializerProvider;

  public AppInitializerModule_ProvideInitializerFactory(
      Provider<AppInitializerImpl> initializerProvider) {
    this.initializerProvider = initializerProvider;
  }

  @Override
  public AppInitializer get() {
    return provideInitializer(initializerProvider.get());
  }

  public static AppInitializerModule_ProvideInitializerFactory create(
      Provider<AppInitializerImpl> initializerProvider) {
    return new AppInitializerModule_ProvideInitializerFactory(initializerProvider);
  }

  public static AppInitializer provideInitializer(AppInitializerImpl initializer) {
    // Throws when the module method yields null, so AppInitializer is never bound to null.
    return Preconditions.checkNotNullFromProvides(AppInitializerModule.INSTANCE.provideInitializer(initializer));
  }
}
