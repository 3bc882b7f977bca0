/*
 * Fills two fields of an Application that already exists instead of constructing one.
 * injectMembers reads a CoroutineScope and an AppInitializer from their providers and writes them
 * straight into applicationScope and appInitializer. Those fields therefore have to be visible
 * from this package, and they stay unset until injectMembers has run on the instance.
 */
package de.tortanix.app;

import dagger.MembersInjector;

import de.tortanix.coroutine.ApplicationScope;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class Application_MembersInjector implements MembersInjector<Application> {
  private final Provider<CoroutineScope> applicationScopeProvider;

  private final Provider<AppInitializer> appInitializerProvider;

  public Application_MembersInjector(Provider<CoroutineScope> applicationScopeProvider,
      Provider<AppInitializer> appInitializerProvider) {
    this.applicationScopeProvider = applicationScopeProvider;
    this.appInitializerProvider = appInitializerProvider;
  }

  public static MembersInjector<Application> create(
      Provider<CoroutineScope> applicationScopeProvider,
      Provider<AppInitializer> appInitializerProvider) {
    return new Application_MembersInjector(applicationScopeProvider, appInitializerProvider);
  }

  @Override
  public void injectMembers(Application instance) {
    // The scope is assigned before the initializer, so both fields are set once injectMembers
    // returns; code that reads either field earlier sees it unset.
    injectApplicationScope(instance, applicationScopeProvider.get());
    injectAppInitializer(instance, appInitializerProvider.get());
  }

  @ApplicationScope
  public static void injectApplicationScope(Application instance,
      CoroutineScope applicationScope) {
    instance.applicationScope = applicationScope;
  }

  // Assigns the field directly, so calling it again overwrites any initializer set before.
  public static void injectAppInitializer(Application instance, AppInitializer appInitializer) {
    instance.appInitializer = appInitializer;
  }
}
