/*
 * Supplies a NewsRepository to Dagger. It takes a NewsRepositoryImpl from its provider and hands
 * it to provideNewsRepository on the NewsModule singleton, whose return value becomes the
 * interface binding.
 */
package de.tortanix.news.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.tortanix.news.data.repository.NewsRepositoryImpl;
import de.tortanix.news.domain.repository.NewsRepository;

import javax.inject.Provider;

public final class NewsModule_ProvideNewsRepositoryFactory implements Factory<NewsRepository> {
  private final Provider<NewsRepositoryImpl> repositoryProvider;

  public NewsModule_ProvideNewsRepositoryFactory(
      Provider<NewsRepositoryImpl> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NewsRepository get() {
    // A fresh lookup happens per call; sharing depends only on the provider's scoping.
    return provideNewsRepository(repositoryProvider.get());
  }

  public static NewsModule_ProvideNewsRepositoryFactory create(
      Provider<NewsRepositoryImpl> repositoryProvider) {
    return new NewsModule_ProvideNewsRepositoryFactory(repositoryProvider);
  }

  public static NewsRepository provideNewsRepository(NewsRepositoryImpl repository) {
    // A null result from the module method raises an exception here instead of being injected.
    return Preconditions.checkNotNullFromProvides(NewsModule.INSTANCE.provideNewsRepository(repository));
  }
}
