/*
 * Feeds CampaignDao into the injection graph: the constructor keeps only an AppDb provider, and
 * each get() resolves the database and asks the AppDbModule singleton's provideLoyaltyCampaignDao
 * for the DAO.
 */
package de.tortanix.bela.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.tortanix.bela.data.AppDb;
import de.tortanix.loyalty.data.db.dao.CampaignDao;

import javax.inject.Provider;

public final class AppDbModule_ProvideLoyaltyCampaignDaoFactory implements Factory<CampaignDao> {
  private final Provider<AppDb> dbProvider;

  public AppDbModule_ProvideLoyaltyCampaignDaoFactory(Provider<AppDb> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public CampaignDao get() {
    return provideLoyaltyCampaignDao(dbProvider.get());
  }

  public static AppDbModule_ProvideLoyaltyCampaignDaoFactory create(Provider<AppDb> dbProvider) {
    return new AppDbModule_ProvideLoyaltyCampaignDaoFactory(dbProvider);
  }

  public static CampaignDao provideLoyaltyCampaignDao(AppDb db) {
    // Static entry point usable with an AppDb already in hand; checkNotNullFromProvides rejects a
    // null DAO with an exception.
    return Preconditions.checkNotNullFromProvides(AppDbModule.INSTANCE.provideLoyaltyCampaignDao(db));
  }
}
