package de.tortanix.news.feature.widget

import de.tortanix.news.domain.model.News
import de.tortanix.ui.image.toUiImage
import de.tortanix.ui.text.toUiText

internal fun NewsWidgetContract.State.update(news: News?, isLoading: Boolean) = copy(
    headline = news?.title?.toUiText(),
    text = (news?.subtitle ?: news?.description)?.toUiText(),
    url = news?.url,
    image = news?.imageUrl?.toUiImage(),
    isLoading = isLoading,
    isVisible = news != null,
)
