/*
 * A news list counts as outdated when it is null, empty, or holds any expired item.
 */
@file:JvmName("NewsLocalDataSourceKt")

package de.tortanix.news.data.datasource

import de.tortanix.news.domain.model.News

fun List<News>?.isOutdated(): Boolean = this.isNullOrEmpty() || any { it.isOutdated() }

fun News?.isOutdated() = this == null || isExpired()
