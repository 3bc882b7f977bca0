package de.tortanix.bela.data

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import de.tortanix.bela.bcc.data.db.dao.CardDao
import de.tortanix.bela.bcc.data.db.entity.CardEntity
import de.tortanix.data.db.util.TypeConverter
import de.tortanix.loyalty.data.db.dao.CampaignDao
import de.tortanix.loyalty.data.db.dao.RewardDao
import de.tortanix.loyalty.data.db.entity.CampaignEntity
import de.tortanix.loyalty.data.db.entity.RewardEntity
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
import de.tortanix.user.data.db.dao.UserDao
import de.tortanix.user.data.db.dao.UserSettingsDao
import de.tortanix.user.data.db.entity.UserEntity
import de.tortanix.user.data.db.entity.UserSettingsEntity
import de.tortanix.wallet.data.db.dao.CardProgramDao
import de.tortanix.wallet.data.db.dao.ReceiptDao
import de.tortanix.wallet.data.db.dao.SupportedPaymentMethodDao
import de.tortanix.wallet.data.db.dao.TransactionDao
import de.tortanix.wallet.data.db.dao.UserPaymentMethodDao
import de.tortanix.wallet.data.db.dao.WalletSettingsDao
import de.tortanix.wallet.data.db.entity.CardProgramEntity
import de.tortanix.wallet.data.db.entity.CardProgramHasMerchantEntity
import de.tortanix.wallet.data.db.entity.ReceiptEntity
import de.tortanix.wallet.data.db.entity.SupportedPaymentMethodEntity
import de.tortanix.wallet.data.db.entity.TransactionEntity
import de.tortanix.wallet.data.db.entity.TransactionSegmentEntity
import de.tortanix.wallet.data.db.entity.UserPaymentMethodEntity
import de.tortanix.wallet.data.db.entity.WalletSettingsEntity

@Database(
    entities = [
        CampaignEntity::class,
        CardEntity::class,
        CardProgramEntity::class,
        CardProgramHasMerchantEntity::class,
        IngredientEntity::class,
        InstructionEntity::class,
        ReceiptEntity::class,
        RecipeBookmarkEntity::class,
        RecipeCategoryEntity::class,
        RecipeEntity::class,
        RecipeHasCategoryEntity::class,
        RecipeIsHighlightEntity::class,
        RewardEntity::class,
        ShoppingListCategoryEntity::class,
        ShoppingListEntity::class,
        ShoppingListHasCategoryEntity::class,
        ShoppingListItemEntity::class,
        ShoppingListItemHasReferenceEntity::class,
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
    abstract fun campaignDao(): CampaignDao
    abstract fun cardDao(): CardDao
    abstract fun cardProgramDao(): CardProgramDao
    abstract fun receiptDao(): ReceiptDao
    abstract fun recipeBoomarkDao(): RecipeBoomarkDao
    abstract fun recipeCategoryDao(): RecipeCategoryDao
    abstract fun recipeDao(): RecipeDao
    abstract fun recipeHighlightDao(): RecipeHighlightDao
    abstract fun rewardDao(): RewardDao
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
