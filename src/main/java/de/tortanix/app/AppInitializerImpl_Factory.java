/*
 * Builds AppInitializerImpl from nine collaborators: Firebase, the log, analytics, profiling,
 * notifications, settings, shortcuts and worker repositories, and an ApplicationMode. get()
 * resolves every provider in declaration order and passes the results positionally to newInstance,
 * which calls the constructor. The result is the type that
 * AppInitializerModule_ProvideInitializerFactory exposes as AppInitializer. Nothing is cached
 * here, so each get() yields a new initializer and queries all nine providers again.
 */
package de.tortanix.app;

import dagger.internal.Factory;

import de.tortanix.analytics.AnalyticsRepository;
import de.tortanix.bela.tracking.log.LogRepository;
import de.tortanix.bela.tracking.profiling.ProfilingRepository;
import de.tortanix.external.firebase.Firebase;
import de.tortanix.preferences.domain.repository.SettingsRepository;
import de.tortanix.push.data.repository.NotificationsRepository;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class AppInitializerImpl_Factory implements Factory<AppInitializerImpl> {
  private final Provider<Firebase> firebaseProvider;

  private final Provider<LogRepository> logRepositoryProvider;

  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<ProfilingRepository> profilingRepositoryProvider;

  // The same name is reused for the NotificationsRepository parameter of newInstance, where it
  // holds a repository instance rather than a provider.
  private final Provider<NotificationsRepository> notificationsProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  // ShortcutsRepository and WorkerRepositoryImpl are types whose factories in this package build
  // them from a Context alone.
  private final Provider<ShortcutsRepository> shortcutsRepositoryProvider;

  // Depends on the concrete WorkerRepositoryImpl type rather than an interface, unlike most of the
  // other collaborators.
  private final Provider<WorkerRepositoryImpl> workerRepositoryImplProvider;

  // ApplicationMode is the last of the nine inputs and comes last in both the constructor and
  // newInstance.
  private final Provider<ApplicationMode> modeProvider;

  public AppInitializerImpl_Factory(Provider<Firebase> firebaseProvider,
      Provider<LogRepository> logRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<ProfilingRepository> profilingRepositoryProvider,
      Provider<NotificationsRepository> notificationsProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<ShortcutsRepository> shortcutsRepositoryProvider,
      Provider<WorkerRepositoryImpl> workerRepositoryImplProvider,
      Provider<ApplicationMode> modeProvider) {
    this.firebaseProvider = firebaseProvider;
    this.logRepositoryProvider = logRepositoryProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.profilingRepositoryProvider = profilingRepositoryProvider;
    this.notificationsProvider = notificationsProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.shortcutsRepositoryProvider = shortcutsRepositoryProvider;
    this.workerRepositoryImplProvider = workerRepositoryImplProvider;
    this.modeProvider = modeProvider;
  }

  @Override
  public AppInitializerImpl get() {
    // Each provider is queried once per call, in constructor parameter order, so any side effects
    // of building these dependencies happen in this sequence from Firebase to ApplicationMode.
    return newInstance(firebaseProvider.get(), logRepositoryProvider.get(), analyticsRepositoryProvider.get(), profilingRepositoryProvider.get(), notificationsProvider.get(), settingsRepositoryProvider.get(), shortcutsRepositoryProvider.get(), workerRepositoryImplProvider.get(), modeProvider.get());
  }

  public static AppInitializerImpl_Factory create(Provider<Firebase> firebaseProvider,
      Provider<LogRepository> logRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<ProfilingRepository> profilingRepositoryProvider,
      Provider<NotificationsRepository> notificationsProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<ShortcutsRepository> shortcutsRepositoryProvider,
      Provider<WorkerRepositoryImpl> workerRepositoryImplProvider,
      Provider<ApplicationMode> modeProvider) {
    // Keeps the constructor's argument order, so code wiring the graph must pass the nine
    // providers in exactly this sequence.
    return new AppInitializerImpl_Factory(firebaseProvider, logRepositoryProvider, analyticsRepositoryProvider, profilingRepositoryProvider, notificationsProvider, settingsRepositoryProvider, shortcutsRepositoryProvider, workerRepositoryImplProvider, modeProvider);
  }

  // Lets a caller with already-built dependencies create an initializer without providers; the
  // argument order must match the AppInitializerImpl constructor.
  public static AppInitializerImpl newInstance(Firebase firebase, LogRepository logRepository,
      AnalyticsRepository analyticsRepository, ProfilingRepository profilingRepository,
      NotificationsRepository notificationsProvider, SettingsRepository settingsRepository,
      ShortcutsRepository shortcutsRepository, WorkerRepositoryImpl workerRepositoryImpl,
      ApplicationMode mode) {
    return new AppInitializerImpl(firebase, logRepository, analyticsRepository, profilingRepository, notificationsProvider, settingsRepository, shortcutsRepository, workerRepositoryImpl, mode);
  }
}
