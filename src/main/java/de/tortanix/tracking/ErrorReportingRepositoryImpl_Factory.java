/*
 * Builds ErrorReportingRepositoryImpl from three providers: an Android Context, a FirebaseLogger
 * and an InfoRepository. get() takes one value from each and calls newInstance. The result is
 * exposed as ErrorReportingRepository by TrackingModule_ProvideErrorLoggerFactory.
 */
package de.tortanix.tracking;

import android.content.Context;

import dagger.internal.Factory;

import de.tortanix.external.firebase.FirebaseLogger;
import de.tortanix.info.domain.repository.InfoRepository;

import javax.inject.Provider;

public final class ErrorReportingRepositoryImpl_Factory implements Factory<ErrorReportingRepositoryImpl> {
  private final Provider<Context> contextProvider;

  /**
   * Supplies the FirebaseLogger that the constructor receives as its firebaseReporter parameter.
   */
  private final Provider<FirebaseLogger> firebaseReporterProvider;

  private final Provider<InfoRepository> infoRepositoryProvider;

  public ErrorReportingRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<FirebaseLogger> firebaseReporterProvider,
      Provider<InfoRepository> infoRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.firebaseReporterProvider = firebaseReporterProvider;
    this.infoRepositoryProvider = infoRepositoryProvider;
  }

  @Override
  public ErrorReportingRepositoryImpl get() {
    // Calls the providers in declaration order (context, logger, info repository), and the
    // constructor takes them in that order.
    return newInstance(contextProvider.get(), firebaseReporterProvider.get(), infoRepositoryProvider.get());
  }

  public static ErrorReportingRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<FirebaseLogger> firebaseReporterProvider,
      Provider<InfoRepository> infoRepositoryProvider) {
    return new ErrorReportingRepositoryImpl_Factory(contextProvider, firebaseReporterProvider, infoRepositoryProvider);
  }

  /**
   * Lets a caller build the repository directly from values it already holds, bypassing the
   * providers; arguments are passed through unchanged.
   */
  public static ErrorReportingRepositoryImpl newInstance(Context context,
      FirebaseLogger firebaseReporter, InfoRepository infoRepository) {
    return new ErrorReportingRepositoryImpl(context, firebaseReporter, infoRepository);
  }
}
