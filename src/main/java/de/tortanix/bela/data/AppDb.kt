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
        NewsEntity::class,
        CardProgramEntity::class,
        CardProgramHasMerchantEntity::class,
        ReceiptEntity::class,
        ShoppingListCategoryEntity::class,
        ShoppingListEntity::class,
        ShoppingListHasCategoryEntity::class,
        ShoppingListItemEntity::class,
        ShoppingListItemHasReferenceEntity::class,
        StoreHasNewsEntity::class,
        SupportedPaymentMethodEntity::class,
        TransactionEntity::class,
        TransactionSegmentEntity::class,
        UserEntity::class,
        UserPaymentMethodEntity::class,
        UserSettingsEntity::class,
        WalletSettingsEntity::class,
    ],
    version = 1,
    exportSchema = false,
)
@TypeConverters(TypeConverter::class)
abstract class AppDb : RoomDatabase() {
    abstract fun cardDao(): CardDao
    abstract fun newsDao(): NewsDao
    abstract fun cardProgramDao(): CardProgramDao
    abstract fun receiptDao(): ReceiptDao
    abstract fun shoppingListCategoryDao(): ShoppingListCategoryDao
    abstract fun shoppingListDao(): ShoppingListDao
    abstract fun shoppingListItemDao(): ShoppingListItemDao
    abstract fun supportedPaymentMethodDao(): SupportedPaymentMethodDao
    abstract fun transactionDao(): TransactionDao
    abstract fun userDao(): UserDao
    abstract fun userPaymentMethodDao(): UserPaymentMethodDao
    abstract fun userSettingsDao(): UserSettingsDao
    abstract fun walletSettingsDao(): WalletSettingsDao
}
