/*
 * Rebuilds domain stores from two database query shapes: preview rows for lists and a details row
 * for one store. Address JSON is parsed into AddressColumns, which yields both the postal address
 * and an optional location. Opening hours and service groups are decoded by other mappers'
 * extension functions.
 */
package de.tortanix.merchant.data.mapper

import de.tortanix.data.serialization.Gson
import de.tortanix.merchant.data.db.StoreDetailsResult
import de.tortanix.merchant.data.db.StorePreviewResult
import de.tortanix.merchant.data.mapper.OpeningHoursEntityMapper.mapToOpeningHours
import de.tortanix.merchant.data.mapper.StoreServiceEntityMapper.mapToServiceGroupList
import de.tortanix.merchant.domain.model.Category
import de.tortanix.merchant.domain.model.Region
import de.tortanix.merchant.domain.model.Store
import de.tortanix.model.Location
import de.tortanix.whitelabel.data.db.entity.AddressColumns
import de.tortanix.whitelabel.data.db.entity.ContactColumns
import de.tortanix.whitelabel.domain.model.AddressImpl

/**
 * Previews and details carry no merchant id, so stores read back from them have an empty one.
 */
internal object StoreEntityMapper {

    /**
     * Null when nothing is stored. Previews know only the names of their regions.
     */
    fun mapToStoreList(rows: List<StorePreviewResult>): List<Store>? =
        rows.map { row ->
            val address = row.address?.toAddressColumns()
            // Previews carry no mobile number, services or categories, so those stay null or
            // empty. For example, regionList "North,South" gives two regions whose id and name are
            // both the region name.
            Store(
                id = row.id,
                name = row.name,
                address = address?.toAddress(),
                location = address?.toLocation(),
                phoneNumber = row.phone,
                mobileNumber = null,
                email = row.email,
                website = row.website,
                openingHours = row.openingHours?.mapToOpeningHours(),
                serviceGroups = emptyList(),
                categories = emptyList(),
                regions = row.regionList?.split(',')?.map { Region(id = it, name = it) },
                merchantId = "",
            )
        }.takeIf { it.isNotEmpty() }

    fun mapToStore(row: StoreDetailsResult): Store? {
        // addressId holds the address JSON itself, so it is parsed directly rather than looked up.
        val address = row.addressId?.toAddressColumns()
        // Phone, mobile, email and website all come from the contact JSON here, whereas previews
        // read them from separate columns.
        val contact = row.contactId?.let { Gson.deserialize(it, ContactColumns::class.java) }
        // Ids are split on commas into nameless entries, so categories "c1,c2" gives two
        // categories. A null categories column gives an empty list, while a null regions column
        // leaves regions null.
        return Store(
            id = row.id,
            name = row.name,
            address = address?.toAddress(),
            location = address?.toLocation(),
            phoneNumber = contact?.phone,
            mobileNumber = contact?.mobile,
            email = contact?.email,
            website = contact?.website,
            openingHours = row.openingHours?.mapToOpeningHours(),
            serviceGroups = row.serviceGroups?.mapToServiceGroupList().orEmpty(),
            categories = row.categories?.split(',')?.map { Category(id = it, name = null) }.orEmpty(),
            regions = row.regions?.split(',')?.map { Region(id = it, name = null) },
            merchantId = "",
        )
    }

    private fun String.toAddressColumns(): AddressColumns? = Gson.deserialize(this, AddressColumns::class.java)

    private fun AddressColumns.toAddress() = AddressImpl(
        street = street,
        houseNumber = houseNumber,
        addressLine2 = addressLine2,
        city = city,
        postalCode = postalCode,
        state = state,
        countryCode = countryCode,
    )

    /**
     * A location needs both coordinates, so a latitude without a longitude gives null.
     */
    private fun AddressColumns.toLocation(): Location? =
        if (latitude != null && longitude != null) Location(latitude, longitude) else null
}
