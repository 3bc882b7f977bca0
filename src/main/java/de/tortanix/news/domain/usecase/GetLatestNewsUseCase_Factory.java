/*
 * Dagger factory that builds a GetLatestNewsUseCase around a NewsRepository. It depends on the
 * interface type, so the use case receives whatever implementation the graph binds for
 * NewsRepository.
 */
package de.tortanix.news.domain.usecase;

import dagger.internal.Factory;

import de.tortanix.news.domain.repository.NewsRepository;

import javax.inject.Provider;

public final class GetLatestNewsUseCase_Factory implements Factory<GetLatestNewsUseCase> {
  private final Provider<NewsRepository> newsRepositoryProvider;

  public GetLatestNewsUseCase_Factory(Provider<NewsRepository> newsRepositoryProvider) {
    this.newsRepositoryProvider = newsRepositoryProvider;
  }

  @Override
  public GetLatestNewsUseCase get() {
    // A new use case is created per call, while the repository comes from the provider and is
    // shared only if that binding is scoped.
    return newInstance(newsRepositoryProvider.get());
  }

  public static GetLatestNewsUseCase_Factory create(
      Provider<NewsRepository> newsRepositoryProvider) {
    return new GetLatestNewsUseCase_Factory(newsRepositoryProvider);
  }

  public static GetLatestNewsUseCase newInstance(NewsRepository newsRepository) {
    return new GetLatestNewsUseCase(newsRepository);
  }
}
