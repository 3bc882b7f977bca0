/*
 * Builds ProfilingViewModel from a ProfilingRepository: each get resolves the stored provider and
 * passes the result to newInstance, which calls the constructor.
 */
package de.tortanix.bela.tracking.profiling;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfilingViewModel_Factory implements Factory<ProfilingViewModel> {
  private final Provider<ProfilingRepository> profilingRepositoryProvider;

  public ProfilingViewModel_Factory(
      Provider<ProfilingRepository> profilingRepositoryProvider) {
    this.profilingRepositoryProvider = profilingRepositoryProvider;
  }

  @Override
  public ProfilingViewModel get() {
    // A new view model is made on every call; the repository may be shared or new, depending on
    // the provider supplied.
    return newInstance(profilingRepositoryProvider.get());
  }

  public static ProfilingViewModel_Factory create(
      Provider<ProfilingRepository> profilingRepositoryProvider) {
    return new ProfilingViewModel_Factory(profilingRepositoryProvider);
  }

  public static ProfilingViewModel newInstance(ProfilingRepository profilingRepository) {
    return new ProfilingViewModel(profilingRepository);
  }
}
