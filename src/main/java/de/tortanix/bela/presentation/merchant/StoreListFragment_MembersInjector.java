/*
 * Fills StoreListFragment's locationProvider field with a LocationRepository: injectMembers
 * fetches one from the stored provider and passes it to injectLocationProvider, which writes the
 * field directly.
 */
package de.tortanix.bela.presentation.merchant;

import dagger.MembersInjector;

import de.tortanix.repository.LocationRepository;

import javax.inject.Provider;

public final class StoreListFragment_MembersInjector implements MembersInjector<StoreListFragment> {
  private final Provider<LocationRepository> locationProvider;

  public StoreListFragment_MembersInjector(Provider<LocationRepository> locationProvider) {
    this.locationProvider = locationProvider;
  }

  public static MembersInjector<StoreListFragment> create(
      Provider<LocationRepository> locationProvider) {
    return new StoreListFragment_MembersInjector(locationProvider);
  }

  @Override
  public void injectMembers(StoreListFragment instance) {
    injectLocationProvider(instance, locationProvider.get());
  }

  public static void injectLocationProvider(StoreListFragment instance,
      LocationRepository locationProvider) {
    // Because this writes the field directly, the field must stay accessible from this package,
    // and renaming it in StoreListFragment breaks this line.
    instance.locationProvider = locationProvider;
  }
}
