package de.tortanix.bela.data

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import de.tortanix.bela.bcc.data.db.dao.CardDao
import de.tortanix.bela.bcc.data.db.entity.CardEntity
import de.tortanix.coupon.data.db.dao.CouponDao
import de.tortanix.coupon.data.db.entity.CouponEntity
import de.tortanix.coupon.data.db.entity.MerchantHasCouponEntity
import de.tortanix.coupon.data.db.entity.StoreHasCouponEntity
import de.tortanix.data.db.util.TypeConverter
import de.tortanix.merchant.data.db.dao.MerchantDao
import de.tortanix.merchant.data.db.dao.RegionDao
import de.tortanix.merchant.data.db.dao.StoreCategoryDao
import de.tortanix.merchant.data.db.dao.StoreDao
import de.tortanix.merchant.data.db.entity.AddressEntity
import de.tortanix.merchant.data.db.entity.ContactEntity
import de.tortanix.merchant.data.db.entity.MerchantEntity
import de.tortanix.merchant.data.db.entity.RegionEntity
import de.tortanix.merchant.data.db.entity.StoreCategoryEntity
import de.tortanix.merchant.data.db.entity.StoreEntity
import de.tortanix.merchant.data.db.entity.StoreHasCategoryEntity
import de.tortanix.merchant.data.db.entity.StoreHasOpeningHoursEntity
import de.tortanix.merchant.data.db.entity.StoreHasRegionEntity
import de.tortanix.merchant.data.db.entity.StoreHasServiceEntity
import de.tortanix.merchant.data.db.entity.StoreSpotEntity
import de.tortanix.leaflet.data.db.dao.LeafletDao
import de.tortanix.leaflet.data.db.entity.LeafletEntity
import de.tortanix.leaflet.data.db.entity.LeafletPageEntity
import de.tortanix.leaflet.data.db.entity.StoreHasLeafletEntity
import de.tortanix.news.data.db.dao.NewsDao
import de.tortanix.news.data.db.entity.NewsEntity
import de.tortanix.news.data.db.entity.StoreHasNewsEntity
import de.tortanix.offer.data.db.dao.OfferDao
import de.tortanix.offer.data.db.entity.OfferEntity
import de.tortanix.offer.data.db.entity.StoreHasOfferEntity
import de.tortanix.recipe.data.db.dao.RecipeBoomarkDao
import de.tortanix.recipe.data.db.dao.RecipeCategoryDao
import de.tortanix.recipe.data.db.dao.RecipeDao
import de.tortanix.recipe.data.db.dao.RecipeHighlightDao
import de.tortanix.recipe.data.db.entity.IngredientEntity
import de.tortanix.recipe.data.db.entity.InstructionEntity
import de.tortanix.recipe.data.db.entity.RecipeBookmarkEntity
import de.tortanix.recipe.data.db.entity.RecipeCategoryEntity
import de.tortanix.recipe.data.db.entity.RecipeEntity
import de.tortanix.recipe.data.db.entity.RecipeHasCategoryEntity
import de.tortanix.recipe.data.db.entity.RecipeIsHighlightEntity
import de.tortanix.shoppinglist.data.db.dao.ShoppingListCategoryDao
import de.tortanix.shoppinglist.data.db.dao.ShoppingListDao
import de.tortanix.shoppinglist.data.db.dao.ShoppingListItemDao
import de.tortanix.shoppinglist.data.db.entity.ShoppingListCategoryEntity
import de.tortanix.shoppinglist.data.db.entity.ShoppingListEntity
import de.tortanix.shoppinglist.data.db.entity.ShoppingListHasCategoryEntity
import de.tortanix.shoppinglist.data.db.entity.ShoppingListItemEntity
import de.tortanix.shoppinglist.data.db.entity.ShoppingListItemHasReferenceEntity
import de.tortanix.slider.data.db.dao.SliderDao
import de.tortanix.slider.data.db.entity.SliderEntity
import de.tortanix.slider.data.db.entity.SliderItemEntity
import de.tortanix.store.subscription.data.db.dao.StoreSubscriptionDao
import de.tortanix.store.subscription.data.db.entity.StoreHasSubscriptionEntity
import de.tortanix.store.subscription.data.db.entity.SubscribedStoreView
import de.tortanix.user.data.db.dao.UserDao
import de.tortanix.user.data.db.dao.UserSettingsDao
import de.tortanix.user.data.db.entity.UserEntity
import de.tortanix.user.data.db.entity.UserSettingsEntity
import de.tortanix.wallet.data.db.entity.CardProgramEntity
import de.tortanix.wallet.data.db.entity.CardProgramHasMerchantEntity
import de.tortanix.wallet.data.db.entity.ReceiptEntity
import de.tortanix.wallet.data.db.entity.SupportedPaymentMethodEntity
import de.tortanix.wallet.data.db.entity.TransactionEntity
import de.tortanix.wallet.data.db.entity.TransactionSegmentEntity
import de.tortanix.wallet.data.db.entity.UserPaymentMethodEntity
import de.tortanix.wallet.data.db.entity.WalletSettingsEntity
import de.tortanix.wallet.data.db.dao.CardProgramDao
import de.tortanix.wallet.data.db.dao.ReceiptDao
import de.tortanix.wallet.data.db.dao.SupportedPaymentMethodDao
import de.tortanix.wallet.data.db.dao.TransactionDao
import de.tortanix.wallet.data.db.dao.UserPaymentMethodDao
import de.tortanix.wallet.data.db.dao.WalletSettingsDao

@Database(
    entities = [
        CardEntity::class,
        MerchantEntity::class,
        NewsEntity::class,
        CardProgramEntity::class,
        CardProgramHasMerchantEntity::class,
        ReceiptEntity::class,
        RegionEntity::class,
        CouponEntity::class,
        LeafletEntity::class,
        LeafletPageEntity::class,
        MerchantHasCouponEntity::class,
        OfferEntity::class,
        IngredientEntity::class,
        InstructionEntity::class,
        RecipeBookmarkEntity::class,
        RecipeCategoryEntity::class,
        RecipeEntity::class,
        RecipeHasCategoryEntity::class,
        RecipeIsHighlightEntity::class,
        ShoppingListCategoryEntity::class,
        ShoppingListEntity::class,
        ShoppingListHasCategoryEntity::class,
        ShoppingListItemEntity::class,
        ShoppingListItemHasReferenceEntity::class,
        SliderEntity::class,
        SliderItemEntity::class,
        StoreCategoryEntity::class,
        StoreEntity::class,
        StoreHasCategoryEntity::class,
        StoreHasNewsEntity::class,
        SupportedPaymentMethodEntity::class,
        TransactionEntity::class,
        TransactionSegmentEntity::class,
        StoreHasOpeningHoursEntity::class,
        StoreHasRegionEntity::class,
        StoreHasServiceEntity::class,
        StoreHasSubscriptionEntity::class,
        StoreSpotEntity::class,
        StoreHasCouponEntity::class,
        StoreHasLeafletEntity::class,
        StoreHasOfferEntity::class,
        UserEntity::class,
        UserPaymentMethodEntity::class,
        UserSettingsEntity::class,
        WalletSettingsEntity::class,
    ],
    views = [
        AddressEntity::class,
        ContactEntity::class,
        SubscribedStoreView::class,
    ],
    version = 1,
    exportSchema = false,
)
@TypeConverters(TypeConverter::class)
abstract class AppDb : RoomDatabase() {
    abstract fun cardDao(): CardDao
    abstract fun merchantDao(): MerchantDao
    abstract fun newsDao(): NewsDao
    abstract fun cardProgramDao(): CardProgramDao
    abstract fun receiptDao(): ReceiptDao
    abstract fun couponDao(): CouponDao
    abstract fun leafletDao(): LeafletDao
    abstract fun offerDao(): OfferDao
    abstract fun recipeBoomarkDao(): RecipeBoomarkDao
    abstract fun recipeCategoryDao(): RecipeCategoryDao
    abstract fun recipeDao(): RecipeDao
    abstract fun recipeHighlightDao(): RecipeHighlightDao
    abstract fun shoppingListCategoryDao(): ShoppingListCategoryDao
    abstract fun shoppingListDao(): ShoppingListDao
    abstract fun shoppingListItemDao(): ShoppingListItemDao
    abstract fun supportedPaymentMethodDao(): SupportedPaymentMethodDao
    abstract fun transactionDao(): TransactionDao
    abstract fun regionDao(): RegionDao
    abstract fun sliderDao(): SliderDao
    abstract fun storeCategoryDao(): StoreCategoryDao
    abstract fun storeDao(): StoreDao
    abstract fun storeSubscriptionDao(): StoreSubscriptionDao
    abstract fun userDao(): UserDao
    abstract fun userPaymentMethodDao(): UserPaymentMethodDao
    abstract fun userSettingsDao(): UserSettingsDao
    abstract fun walletSettingsDao(): WalletSettingsDao
}
