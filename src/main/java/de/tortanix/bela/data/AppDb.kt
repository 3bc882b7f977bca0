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
import de.tortanix.shoppinglist.data.db.dao.ShoppingListCategoryDao
import de.tortanix.shoppinglist.data.db.dao.ShoppingListDao
import de.tortanix.shoppinglist.data.db.dao.ShoppingListItemDao
import de.tortanix.shoppinglist.data.db.entity.ShoppingListCategoryEntity
import de.tortanix.shoppinglist.data.db.entity.ShoppingListEntity
import de.tortanix.shoppinglist.data.db.entity.ShoppingListHasCategoryEntity
import de.tortanix.shoppinglist.data.db.entity.ShoppingListItemEntity
import de.tortanix.shoppinglist.data.db.entity.ShoppingListItemHasReferenceEntity
import de.tortanix.user.data.db.dao.UserDao
import de.tortanix.user.data.db.dao.UserSettingsDao
import de.tortanix.user.data.db.entity.UserEntity
import de.tortanix.user.data.db.entity.UserSettingsEntity

@Database(
    entities = [
        CardEntity::class,
        CouponEntity::class,
        LeafletEntity::class,
        LeafletPageEntity::class,
        MerchantHasCouponEntity::class,
        NewsEntity::class,
        OfferEntity::class,
        ShoppingListCategoryEntity::class,
        ShoppingListEntity::class,
        ShoppingListHasCategoryEntity::class,
        ShoppingListItemEntity::class,
        ShoppingListItemHasReferenceEntity::class,
        StoreHasCouponEntity::class,
        StoreHasLeafletEntity::class,
        StoreHasNewsEntity::class,
        StoreHasOfferEntity::class,
        UserEntity::class,
        UserSettingsEntity::class,
    ],
    version = 1,
    exportSchema = false,
)
@TypeConverters(TypeConverter::class)
abstract class AppDb : RoomDatabase() {
    abstract fun cardDao(): CardDao
    abstract fun couponDao(): CouponDao
    abstract fun leafletDao(): LeafletDao
    abstract fun newsDao(): NewsDao
    abstract fun offerDao(): OfferDao
    abstract fun shoppingListCategoryDao(): ShoppingListCategoryDao
    abstract fun shoppingListDao(): ShoppingListDao
    abstract fun shoppingListItemDao(): ShoppingListItemDao
    abstract fun userDao(): UserDao
    abstract fun userSettingsDao(): UserSettingsDao
}
