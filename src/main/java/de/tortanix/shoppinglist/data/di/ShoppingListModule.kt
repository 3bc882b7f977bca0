/*
 * Binds the shopping list repository interfaces to their implementations for the whole app. Each
 * provider returns the injected implementation, which Hilt builds through its @Inject constructor.
 * DefaultShoppingListRepositoryImpl is a singleton, while the other two get whatever scope their
 * own classes declare.
 */
package de.tortanix.shoppinglist.data.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import de.tortanix.shoppinglist.data.repository.DefaultShoppingListRepositoryImpl
import de.tortanix.shoppinglist.data.repository.ShoppingListItemsRepositoryImpl
import de.tortanix.shoppinglist.data.repository.ShoppingListsRepositoryImpl
import de.tortanix.shoppinglist.domain.repository.ShoppingListItemsRepository
import de.tortanix.shoppinglist.domain.repository.ShoppingListRepository
import de.tortanix.shoppinglist.domain.repository.ShoppingListsRepository

@Module
@InstallIn(SingletonComponent::class)
object ShoppingListModule {
    @Provides
    fun provideShoppingListItemsRepository(repository: ShoppingListItemsRepositoryImpl): ShoppingListItemsRepository = repository

    @Provides
    fun provideShoppingListRepository(repository: DefaultShoppingListRepositoryImpl): ShoppingListRepository = repository

    @Provides
    fun provideShoppingListsRepository(repository: ShoppingListsRepositoryImpl): ShoppingListsRepository = repository
}
