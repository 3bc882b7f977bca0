/*
 * Supplies the SlidersRepository binding by taking a SlidersRepositoryImpl from its provider and
 * passing it through SliderModule.INSTANCE.provideSlidersRepository. The module's result then goes
 * through Preconditions.checkNotNullFromProvides, so a null from the module method throws here
 * instead of reaching the code that injects the repository.
 */
package de.tortanix.slider.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.tortanix.slider.data.repository.SlidersRepositoryImpl;
import de.tortanix.slider.domain.repository.SlidersRepository;

import javax.inject.Provider;

public final class SliderModule_ProvideSlidersRepositoryFactory implements Factory<SlidersRepository> {
  private final Provider<SlidersRepositoryImpl> repositoryProvider;

  public SliderModule_ProvideSlidersRepositoryFactory(
      Provider<SlidersRepositoryImpl> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SlidersRepository get() {
    // A new impl is requested from the provider on every get(); any reuse of one instance depends
    // on how that provider is scoped.
    return provideSlidersRepository(repositoryProvider.get());
  }

  public static SliderModule_ProvideSlidersRepositoryFactory create(
      Provider<SlidersRepositoryImpl> repositoryProvider) {
    return new SliderModule_ProvideSlidersRepositoryFactory(repositoryProvider);
  }

  public static SlidersRepository provideSlidersRepository(SlidersRepositoryImpl repository) {
    return Preconditions.checkNotNullFromProvides(SliderModule.INSTANCE.provideSlidersRepository(repository));
  }
}
