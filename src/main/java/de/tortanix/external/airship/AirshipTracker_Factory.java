/*
 * Creates an AirshipTracker around an Airship taken from the injected provider. No work is done
 * beyond that constructor call.
 */
package de.tortanix.external.airship;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AirshipTracker_Factory implements Factory<AirshipTracker> {
  private final Provider<Airship> airshipProvider;

  public AirshipTracker_Factory(Provider<Airship> airshipProvider) {
    this.airshipProvider = airshipProvider;
  }

  @Override
  public AirshipTracker get() {
    // The provider is read on every call, so each tracker gets whatever Airship that provider's
    // scope yields.
    return newInstance(airshipProvider.get());
  }

  public static AirshipTracker_Factory create(Provider<Airship> airshipProvider) {
    return new AirshipTracker_Factory(airshipProvider);
  }

  public static AirshipTracker newInstance(Airship airship) {
    return new AirshipTracker(airship);
  }
}
