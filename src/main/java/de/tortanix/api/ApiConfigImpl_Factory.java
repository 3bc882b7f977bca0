/*
 * Creates the ApiConfigImpl that ApiModule_ProvideApiConfigFactory later exposes as Config. get()
 * resolves a Context and a ProfilingRepository and constructs a new instance from them on every
 * call, with no caching.
 */
package de.tortanix.api;

import android.content.Context;

import dagger.internal.Factory;

import de.tortanix.bela.tracking.profiling.ProfilingRepository;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ApiConfigImpl_Factory implements Factory<ApiConfigImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<ProfilingRepository> profilingRepositoryProvider;

  public ApiConfigImpl_Factory(Provider<Context> contextProvider,
      Provider<ProfilingRepository> profilingRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.profilingRepositoryProvider = profilingRepositoryProvider;
  }

  @Override
  public ApiConfigImpl get() {
    // Context is resolved before ProfilingRepository, in the constructor's parameter order.
    return newInstance(contextProvider.get(), profilingRepositoryProvider.get());
  }

  public static ApiConfigImpl_Factory create(Provider<Context> contextProvider,
      Provider<ProfilingRepository> profilingRepositoryProvider) {
    return new ApiConfigImpl_Factory(contextProvider, profilingRepositoryProvider);
  }

  // Lets a caller build the config from a Context and ProfilingRepository it already has, without
  // going through providers.
  public static ApiConfigImpl newInstance(Context context, ProfilingRepository profilingRepository)
  {
    return new ApiConfigImpl(context, profilingRepository);
  }
}
