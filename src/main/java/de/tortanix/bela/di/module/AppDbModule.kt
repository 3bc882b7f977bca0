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
import de.tortanix.merchant.data.db.dao.MerchantDao
import de.tortanix.merchant.data.db.dao.RegionDao
import de.tortanix.merchant.data.db.dao.StoreCategoryDao
import de.tortanix.merchant.data.db.dao.StoreDao
import de.tortanix.coupon.data.db.dao.CouponDao
import de.tortanix.leaflet.data.db.dao.LeafletDao
import de.tortanix.news.data.db.dao.NewsDao
import de.tortanix.offer.data.db.dao.OfferDao
import de.tortanix.recipe.data.db.dao.RecipeBoomarkDao
import de.tortanix.recipe.data.db.dao.RecipeCategoryDao
import de.tortanix.recipe.data.db.dao.RecipeDao
import de.tortanix.recipe.data.db.dao.RecipeHighlightDao
import de.tortanix.shoppinglist.data.db.dao.ShoppingListCategoryDao
import de.tortanix.shoppinglist.data.db.dao.ShoppingListDao
import de.tortanix.shoppinglist.data.db.dao.ShoppingListItemDao
import de.tortanix.slider.data.db.dao.SliderDao
import de.tortanix.store.subscription.data.db.dao.StoreSubscriptionDao
import de.tortanix.user.data.db.dao.UserDao
import de.tortanix.user.data.db.dao.UserSettingsDao
import de.tortanix.wallet.data.db.dao.CardProgramDao
import de.tortanix.wallet.data.db.dao.UserPaymentMethodDao
import de.tortanix.wallet.data.db.dao.WalletSettingsDao
import de.tortanix.wallet.data.db.dao.ReceiptDao
import de.tortanix.wallet.data.db.dao.SupportedPaymentMethodDao
import de.tortanix.wallet.data.db.dao.TransactionDao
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
    fun provideFavoriteStoreDao(db: AppDb): StoreSubscriptionDao = db.storeSubscriptionDao()

    @Provides
    fun provideMerchantDao(db: AppDb): MerchantDao = db.merchantDao()

    @Provides
    fun provideCouponDao(db: AppDb): CouponDao = db.couponDao()

    @Provides
    fun provideLeafletDao(db: AppDb): LeafletDao = db.leafletDao()

    @Provides
    fun provideNewDao(db: AppDb): NewsDao = db.newsDao()

    @Provides
    fun provideCardProgramDao(db: AppDb): CardProgramDao = db.cardProgramDao()

    @Provides
    fun provideReceiptDao(db: AppDb): ReceiptDao = db.receiptDao()

    @Provides
    fun provideRegionDao(db: AppDb): RegionDao = db.regionDao()

    @Provides
    fun provideOfferDao(db: AppDb): OfferDao = db.offerDao()

    @Provides
    fun provideFavoriteRecipeDao(db: AppDb): RecipeBoomarkDao = db.recipeBoomarkDao()

    @Provides
    fun provideFeaturedRecipeDao(db: AppDb): RecipeHighlightDao = db.recipeHighlightDao()

    @Provides
    fun provideRecipeCategoryDao(db: AppDb): RecipeCategoryDao = db.recipeCategoryDao()

    @Provides
    fun provideRecipeDao(db: AppDb): RecipeDao = db.recipeDao()

    @Provides
    fun provideShoppingListCategoryDao(db: AppDb): ShoppingListCategoryDao = db.shoppingListCategoryDao()

    @Provides
    fun provideShoppingListDao(db: AppDb): ShoppingListDao = db.shoppingListDao()

    @Provides
    fun provideShoppingListItemDao(db: AppDb): ShoppingListItemDao = db.shoppingListItemDao()

    @Provides
    fun provideSupportedPaymentMethodDao(db: AppDb): SupportedPaymentMethodDao = db.supportedPaymentMethodDao()

    @Provides
    fun provideTransactionDao(db: AppDb): TransactionDao = db.transactionDao()

    @Provides
    fun provideSliderDao(db: AppDb): SliderDao = db.sliderDao()

    @Provides
    fun provideStoreCategoryDao(db: AppDb): StoreCategoryDao = db.storeCategoryDao()

    @Provides
    fun provideStoreDao(db: AppDb): StoreDao = db.storeDao()

    @Provides
    fun provideUserDao(db: AppDb): UserDao = db.userDao()

    @Provides
    fun providePaymentMethodDao(db: AppDb): UserPaymentMethodDao = db.userPaymentMethodDao()

    @Provides
    fun provideUserSettingsDao(db: AppDb): UserSettingsDao = db.userSettingsDao()

    @Provides
    fun providePaymentSettingsDao(db: AppDb): WalletSettingsDao = db.walletSettingsDao()
}
