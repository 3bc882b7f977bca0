/*
 * Fills SubscribeStoreFragment's locationProvider field: injectMembers gets a LocationRepository
 * from the stored provider and passes it to injectLocationProvider, which assigns it to the field.
 */
package de.tortanix.bela.presentation.merchant;

import dagger.MembersInjector;

import de.tortanix.repository.LocationRepository;

import javax.inject.Provider;

public final class SubscribeStoreFragment_MembersInjector implements MembersInjector<SubscribeStoreFragment> {
  private final Provider<LocationRepository> locationProvider;

  public SubscribeStoreFragment_MembersInjector(Provider<LocationRepository> locationProvider) {
    this.locationProvider = locationProvider;
  }

  public static MembersInjector<SubscribeStoreFragment> create(
      Provider<LocationRepository> locationProvider) {
    return new SubscribeStoreFragment_MembersInjector(locationProvider);
  }

  @Override
  public void injectMembers(SubscribeStoreFragment instance) {
    injectLocationProvider(instance, locationProvider.get());
  }

  public static void injectLocationProvider(SubscribeStoreFragment instance,
      LocationRepository locationProvider) {
    // The assignment needs the field to stay accessible from this package, so renaming or hiding
    // it in SubscribeStoreFragment breaks this injector.
    instance.locationProvider = locationProvider;
  }
}
