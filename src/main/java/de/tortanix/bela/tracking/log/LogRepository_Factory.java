/*
 * Builds LogRepository from an ErrorReportingRepository and an InfoRepository: the factory keeps a
 * provider for each, and get resolves both, error reporting first, then passes them to
 * newInstance, which calls the constructor.
 */
package de.tortanix.bela.tracking.log;

import dagger.internal.Factory;

import de.tortanix.info.domain.repository.InfoRepository;
import de.tortanix.whitelabel.feature.log.ErrorReportingRepository;

import javax.inject.Provider;

public final class LogRepository_Factory implements Factory<LogRepository> {
  private final Provider<ErrorReportingRepository> errorReportingRepositoryProvider;

  private final Provider<InfoRepository> infoRepositoryProvider;

  /**
   * This only stores the providers; nothing is resolved until get.
   */
  public LogRepository_Factory(Provider<ErrorReportingRepository> errorReportingRepositoryProvider,
      Provider<InfoRepository> infoRepositoryProvider) {
    this.errorReportingRepositoryProvider = errorReportingRepositoryProvider;
    this.infoRepositoryProvider = infoRepositoryProvider;
  }

  @Override
  public LogRepository get() {
    return newInstance(errorReportingRepositoryProvider.get(), infoRepositoryProvider.get());
  }

  public static LogRepository_Factory create(
      Provider<ErrorReportingRepository> errorReportingRepositoryProvider,
      Provider<InfoRepository> infoRepositoryProvider) {
    return new LogRepository_Factory(errorReportingRepositoryProvider, infoRepositoryProvider);
  }

  public static LogRepository newInstance(ErrorReportingRepository errorReportingRepository,
      InfoRepository infoRepository) {
    // The parameter order is the constructor's order, so callers passing objects directly must
    // keep error reporting before info.
    return new LogRepository(errorReportingRepository, infoRepository);
  }
}
