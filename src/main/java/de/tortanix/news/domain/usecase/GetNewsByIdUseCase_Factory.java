/*
 * Dagger factory that builds a GetNewsByIdUseCase from a NewsRepository taken from its provider,
 * or from one passed directly to newInstance.
 */
package de.tortanix.news.domain.usecase;

import dagger.internal.Factory;

import de.tortanix.news.domain.repository.NewsRepository;

import javax.inject.Provider;

public final class GetNewsByIdUseCase_Factory implements Factory<GetNewsByIdUseCase> {
  private final Provider<NewsRepository> newsRepositoryProvider;

  public GetNewsByIdUseCase_Factory(Provider<NewsRepository> newsRepositoryProvider) {
    this.newsRepositoryProvider = newsRepositoryProvider;
  }

  @Override
  public GetNewsByIdUseCase get() {
    // The repository is looked up on every get, so each use case may or may not share it depending
    // on the provider's scoping.
    return newInstance(newsRepositoryProvider.get());
  }

  public static GetNewsByIdUseCase_Factory create(Provider<NewsRepository> newsRepositoryProvider) {
    return new GetNewsByIdUseCase_Factory(newsRepositoryProvider);
  }

  public static GetNewsByIdUseCase newInstance(NewsRepository newsRepository) {
    return new GetNewsByIdUseCase(newsRepository);
  }
}
