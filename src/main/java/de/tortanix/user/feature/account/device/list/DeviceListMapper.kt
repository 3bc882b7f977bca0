/*
 * Turns domain devices into the rows of the device list and writes one row into a ListItemView.
 * The state update replaces the rows and the loading flag together.
 */
package de.tortanix.user.feature.account.device.list

import de.tortanix.ui.text.toUiText
import de.tortanix.ui.view.ListItemView
import de.tortanix.ui.view.setBody1
import de.tortanix.ui.view.setBody2
import de.tortanix.ui.view.setTitle
import de.tortanix.user.domain.model.Device
import de.tortanix.user.feature.account.device.toUiText

/**
 * Both values are required, so a caller cannot swap the list without also stating whether loading
 * goes on.
 */
internal fun DeviceListContract.State.update(
    items: List<DeviceListContract.Item>,
    isLoading: Boolean,
): DeviceListContract.State = copy(items = items, isLoading = isLoading)

/**
 * A device without model name is titled by its manufacturer, then by its id.
 */
internal fun List<Device>.toItems(): List<DeviceListContract.Item> = map { device ->
    DeviceListContract.Item(
        id = device.id,
        title = listOfNotNull(device.manufacturer, device.model).joinToString(" ").ifBlank { device.id }.toUiText(),
        platform = device.platform?.toUiText(),
        os = device.os?.toUiText(),
    )
}

/**
 * The platform goes on the first body line and the OS on the second, under the title built by
 * toItems.
 */
internal fun ListItemView.setState(item: DeviceListContract.Item) {
    setTitle(item.title)
    setBody1(item.platform)
    setBody2(item.os)
}
