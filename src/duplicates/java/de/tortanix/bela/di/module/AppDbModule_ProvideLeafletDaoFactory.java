/*
 * Provides LeafletDao objects by taking an AppDb from dbProvider on each get() and letting
 * AppDbModule.INSTANCE.provideLeafletDao produce the DAO.
 */
package de.tortanix.bela.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.tortanix.bela.data.AppDb;
import de.tortanix.leaflet.data.db.dao.LeafletDao;

import javax.inject.Provider;

public final class AppDbModule_ProvideLeafletDaoFactory implements Factory<LeafletDao> {
  private final Provider<AppDb> dbProvider;

  public AppDbModule_ProvideLeafletDaoFactory(Provider<AppDb> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public LeafletDao get() {
    // No result is stored, so repeated get() calls re-run both the provider and the module method.
    return provideLeafletDao(dbProvider.get());
  }

  public static AppDbModule_ProvideLeafletDaoFactory create(Provider<AppDb> dbProvider) {
    return new AppDbModule_ProvideLeafletDaoFactory(dbProvider);
  }

  public static LeafletDao provideLeafletDao(AppDb db) {
    // Throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(AppDbModule.INSTANCE.provideLeafletDao(db));
  }
}
