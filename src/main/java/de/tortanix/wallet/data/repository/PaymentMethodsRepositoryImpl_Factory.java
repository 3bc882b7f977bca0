/*
 * Builds PaymentMethodsRepositoryImpl objects for Dagger from four providers: a coroutine scope,
 * an API client, and the local and remote payment-method data sources. The constructor, or the
 * static create method, only stores the providers. Each call to get pulls one value from every
 * provider and passes them to newInstance, which runs the repository constructor. The factory
 * keeps no built repository, so every get call returns a new repository object, and whether its
 * dependencies are shared depends only on what the providers return.
 */
package de.tortanix.wallet.data.repository;

import dagger.internal.Factory;

import de.tortanix.api.ApiClient;
import de.tortanix.wallet.data.datasource.pm.PaymentMethodLocalDataSource;
import de.tortanix.wallet.data.datasource.pm.PaymentMethodRemoteDataSource;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class PaymentMethodsRepositoryImpl_Factory implements Factory<PaymentMethodsRepositoryImpl> {
  private final Provider<CoroutineScope> externalScopeProvider;

  private final Provider<ApiClient> apiClientProvider;

  private final Provider<PaymentMethodLocalDataSource> localDataSourceProvider;

  private final Provider<PaymentMethodRemoteDataSource> remoteDataSourceProvider;

  public PaymentMethodsRepositoryImpl_Factory(Provider<CoroutineScope> externalScopeProvider,
      Provider<ApiClient> apiClientProvider,
      Provider<PaymentMethodLocalDataSource> localDataSourceProvider,
      Provider<PaymentMethodRemoteDataSource> remoteDataSourceProvider) {
    this.externalScopeProvider = externalScopeProvider;
    this.apiClientProvider = apiClientProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public PaymentMethodsRepositoryImpl get() {
    // Providers are asked in the order of the repository constructor's parameters, scope first and
    // remote data source last. Because newInstance runs only after all four values are fetched, a
    // provider that throws stops the call before any repository is created.
    return newInstance(externalScopeProvider.get(), apiClientProvider.get(), localDataSourceProvider.get(), remoteDataSourceProvider.get());
  }

  public static PaymentMethodsRepositoryImpl_Factory create(
      Provider<CoroutineScope> externalScopeProvider, Provider<ApiClient> apiClientProvider,
      Provider<PaymentMethodLocalDataSource> localDataSourceProvider,
      Provider<PaymentMethodRemoteDataSource> remoteDataSourceProvider) {
    return new PaymentMethodsRepositoryImpl_Factory(externalScopeProvider, apiClientProvider, localDataSourceProvider, remoteDataSourceProvider);
  }

  /**
   * Takes plain values instead of providers, so code that already holds the four dependencies can
   * build the repository directly; get also goes through here, so both paths share one constructor
   * call.
   */
  public static PaymentMethodsRepositoryImpl newInstance(CoroutineScope externalScope,
      ApiClient apiClient, PaymentMethodLocalDataSource localDataSource,
      PaymentMethodRemoteDataSource remoteDataSource) {
    return new PaymentMethodsRepositoryImpl(externalScope, apiClient, localDataSource, remoteDataSource);
  }
}
