package de.tortanix.bela.data

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import de.tortanix.bela.bcc.data.db.dao.CardDao
import de.tortanix.bela.bcc.data.db.entity.CardEntity
import de.tortanix.data.db.util.TypeConverter
import de.tortanix.news.data.db.dao.NewsDao
import de.tortanix.news.data.db.entity.NewsEntity
import de.tortanix.news.data.db.entity.StoreHasNewsEntity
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
        NewsEntity::class,
        ShoppingListCategoryEntity::class,
        ShoppingListEntity::class,
        ShoppingListHasCategoryEntity::class,
        ShoppingListItemEntity::class,
        ShoppingListItemHasReferenceEntity::class,
        StoreHasNewsEntity::class,
        UserEntity::class,
        UserSettingsEntity::class,
    ],
    version = 1,
    exportSchema = false,
)
@TypeConverters(TypeConverter::class)
abstract class AppDb : RoomDatabase() {
    abstract fun cardDao(): CardDao
    abstract fun newsDao(): NewsDao
    abstract fun shoppingListCategoryDao(): ShoppingListCategoryDao
    abstract fun shoppingListDao(): ShoppingListDao
    abstract fun shoppingListItemDao(): ShoppingListItemDao
    abstract fun userDao(): UserDao
    abstract fun userSettingsDao(): UserSettingsDao
}
