/*
 * Builds GetSliderUseCase from a SlidersRepository. get() asks the stored provider for a
 * repository and passes it to newInstance, which calls the constructor. Callers that already hold
 * a repository can call newInstance directly and skip the provider.
 */
package de.tortanix.slider.domain.usecase;

import dagger.internal.Factory;

import de.tortanix.slider.domain.repository.SlidersRepository;

import javax.inject.Provider;

public final class GetSliderUseCase_Factory implements Factory<GetSliderUseCase> {
  private final Provider<SlidersRepository> sliderRepositoryProvider;

  public GetSliderUseCase_Factory(Provider<SlidersRepository> sliderRepositoryProvider) {
    this.sliderRepositoryProvider = sliderRepositoryProvider;
  }

  @Override
  public GetSliderUseCase get() {
    // Nothing is cached, so each call builds a new use case around whatever repository the
    // provider returns.
    return newInstance(sliderRepositoryProvider.get());
  }

  public static GetSliderUseCase_Factory create(
      Provider<SlidersRepository> sliderRepositoryProvider) {
    return new GetSliderUseCase_Factory(sliderRepositoryProvider);
  }

  public static GetSliderUseCase newInstance(SlidersRepository sliderRepository) {
    return new GetSliderUseCase(sliderRepository);
  }
}
