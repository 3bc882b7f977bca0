/*
 * Builds ProfilingRepository from a Profiler: get asks the stored provider for one and hands it to
 * newInstance, which calls the constructor; create and the public constructor are the two ways to
 * make the factory.
 */
package de.tortanix.bela.tracking.profiling;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfilingRepository_Factory implements Factory<ProfilingRepository> {
  private final Provider<Profiler> profilerProvider;

  public ProfilingRepository_Factory(Provider<Profiler> profilerProvider) {
    this.profilerProvider = profilerProvider;
  }

  @Override
  public ProfilingRepository get() {
    return newInstance(profilerProvider.get());
  }

  public static ProfilingRepository_Factory create(Provider<Profiler> profilerProvider) {
    return new ProfilingRepository_Factory(profilerProvider);
  }

  public static ProfilingRepository newInstance(Profiler profiler) {
    return new ProfilingRepository(profiler);
  }
}
