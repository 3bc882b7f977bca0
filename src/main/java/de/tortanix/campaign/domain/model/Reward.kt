/*
 * A campaign reward with its PLU codes, its regular and discounted price, and its cost in points.
 */
package de.tortanix.campaign.domain.model

data class Reward(
    val id: String,
    val title: String,
    val description: String?,
    val imageUrl: String?,
    val pluCodes: List<String>,
    val originalPrice: Double,
    val discountPrice: Double,
    val pointsCost: Int,
)
