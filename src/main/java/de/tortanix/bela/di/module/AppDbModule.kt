package de.tortanix.bela.di.module

import android.content.Context
import androidx.room.Room
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import de.tortanix.bela.bcc.data.db.dao.CardDao
import de.tortanix.bela.data.AppDb
import de.tortanix.news.data.db.dao.NewsDao
import de.tortanix.shoppinglist.data.db.dao.ShoppingListCategoryDao
import de.tortanix.shoppinglist.data.db.dao.ShoppingListDao
import de.tortanix.shoppinglist.data.db.dao.ShoppingListItemDao
import de.tortanix.user.data.db.dao.UserDao
import de.tortanix.user.data.db.dao.UserSettingsDao
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppDbModule {
    @Provides
    @Singleton
    fun provideAppDb(@ApplicationContext context: Context): AppDb =
        Room.databaseBuilder(context, AppDb::class.java, "app.db").build()

    @Provides
    fun provideBelaBusinessClientCardDao(db: AppDb): CardDao = db.cardDao()

    @Provides
    fun provideNewDao(db: AppDb): NewsDao = db.newsDao()

    @Provides
    fun provideShoppingListCategoryDao(db: AppDb): ShoppingListCategoryDao = db.shoppingListCategoryDao()

    @Provides
    fun provideShoppingListDao(db: AppDb): ShoppingListDao = db.shoppingListDao()

    @Provides
    fun provideShoppingListItemDao(db: AppDb): ShoppingListItemDao = db.shoppingListItemDao()

    @Provides
    fun provideUserDao(db: AppDb): UserDao = db.userDao()

    @Provides
    fun provideUserSettingsDao(db: AppDb): UserSettingsDao = db.userSettingsDao()
}
