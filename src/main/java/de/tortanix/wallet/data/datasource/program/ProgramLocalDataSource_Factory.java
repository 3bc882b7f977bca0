/*
 * Builds ProgramLocalDataSource objects for Dagger from a CoroutineScope provider and a
 * CardProgramDao provider. get resolves both, scope first, and hands them to newInstance, which
 * passes them to the constructor in the same order. create is the entry point that wires the two
 * providers into a new factory.
 */
package de.tortanix.wallet.data.datasource.program;

import dagger.internal.Factory;

import de.tortanix.wallet.data.db.dao.CardProgramDao;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class ProgramLocalDataSource_Factory implements Factory<ProgramLocalDataSource> {
  private final Provider<CoroutineScope> externalScopeProvider;

  private final Provider<CardProgramDao> programDaoProvider;

  public ProgramLocalDataSource_Factory(Provider<CoroutineScope> externalScopeProvider,
      Provider<CardProgramDao> programDaoProvider) {
    this.externalScopeProvider = externalScopeProvider;
    this.programDaoProvider = programDaoProvider;
  }

  @Override
  public ProgramLocalDataSource get() {
    // The scope comes before the DAO here and in newInstance, matching the constructor's parameter
    // order, so swapping them would not compile.
    return newInstance(externalScopeProvider.get(), programDaoProvider.get());
  }

  public static ProgramLocalDataSource_Factory create(Provider<CoroutineScope> externalScopeProvider,
      Provider<CardProgramDao> programDaoProvider) {
    return new ProgramLocalDataSource_Factory(externalScopeProvider, programDaoProvider);
  }

  public static ProgramLocalDataSource newInstance(CoroutineScope externalScope,
      CardProgramDao programDao) {
    return new ProgramLocalDataSource(externalScope, programDao);
  }
}
