/*
 * Declares an empty interface for card data; implementers have no members to provide.
 */
package de.tortanix.wallet.data.datasource.card

interface CardDataSource
