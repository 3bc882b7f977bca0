/*
 * Merges four separately loaded results into a single Organization result. It succeeds only when
 * all four inputs succeeded, and otherwise returns the first failure in the order merchants,
 * regions, stores, categories.
 */
package de.tortanix.merchant.data.mapper

import de.tortanix.data.Error
import de.tortanix.data.Result
import de.tortanix.merchant.domain.model.Category
import de.tortanix.merchant.domain.model.Merchant
import de.tortanix.merchant.domain.model.Organization
import de.tortanix.merchant.domain.model.Region
import de.tortanix.merchant.domain.model.Store

internal object OrganizationEntityMapper {

    fun mapToOrganizationResult(
        merchants: Result<List<Merchant>, Error>,
        regions: Result<List<Region>, Error>,
        stores: Result<List<Store>, Error>,
        categories: Result<List<Category>, Error>
    ): Result<Organization, Error> {
        // The final branch returns Error.Data.NotFound when no input is a Failure even though not
        // all of them are a Success.
        return when {
            merchants is Result.Success &&
                    regions is Result.Success &&
                    stores is Result.Success &&
                    categories is Result.Success ->
                Result.Success(
                    Organization(
                        merchants.value,
                        regions.value,
                        stores.value,
                        categories.value
                    )
                )

            // Because the branches are checked in order, an earlier input's error wins; if both
            // regions and stores failed, the regions error is returned.
            merchants is Result.Failure -> Result.Failure(merchants.error)
            regions is Result.Failure -> Result.Failure(regions.error)
            stores is Result.Failure -> Result.Failure(stores.error)
            categories is Result.Failure -> Result.Failure(categories.error)

            else -> Result.Failure(Error.Data.NotFound)
        }
    }
}
