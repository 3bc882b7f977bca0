/*
 * Supplies a Profiler by handing a Nethone instance, taken from its provider, to TrackingModule's
 * provideProfilingRepository. This file only shows that a Profiler is built from a Nethone.
 */
package de.tortanix.tracking;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.tortanix.bela.tracking.profiling.Profiler;
import de.tortanix.external.nethone.Nethone;

import javax.inject.Provider;

public final class TrackingModule_ProvideProfilingRepositoryFactory implements Factory<Profiler> {
  private final Provider<Nethone> nethoneProvider;

  public TrackingModule_ProvideProfilingRepositoryFactory(Provider<Nethone> nethoneProvider) {
    this.nethoneProvider = nethoneProvider;
  }

  @Override
  public Profiler get() {
    // The Nethone lookup happens on every get(), so sharing is decided by the provider.
    return provideProfilingRepository(nethoneProvider.get());
  }

  public static TrackingModule_ProvideProfilingRepositoryFactory create(
      Provider<Nethone> nethoneProvider) {
    return new TrackingModule_ProvideProfilingRepositoryFactory(nethoneProvider);
  }

  public static Profiler provideProfilingRepository(Nethone nethone) {
    // Throws if TrackingModule returns null for the profiler.
    return Preconditions.checkNotNullFromProvides(TrackingModule.INSTANCE.provideProfilingRepository(nethone));
  }
}
