/*
 * Turns domain items into the grouped list the item screen shows and binds each row of that list.
 * toItems builds an unchecked section followed by a checked section, each with a header. The
 * movement helpers translate a drag between adapter positions into an ItemMovement, subtracting
 * header rows by comparing positions with the count of unchecked rows. setState then binds either
 * a list item or a header into the same row binding.
 */
package de.tortanix.shoppinglist.feature.item.list

import de.tortanix.shoppinglist.domain.model.Item
import de.tortanix.shoppinglist.domain.model.ItemMovement
import de.tortanix.shoppinglist.feature.databinding.VhShoppingListItemBinding
import de.tortanix.shoppinglist.feature.item.getDisplayText
import de.tortanix.shoppinglist.feature.item.view.setCheckBoxInset
import de.tortanix.shoppinglist.feature.item.view.setCheckBoxVisible
import de.tortanix.shoppinglist.feature.item.view.setChecked
import de.tortanix.shoppinglist.feature.item.view.setDividerVisible
import de.tortanix.shoppinglist.feature.item.view.setOnCheckedChangeListener
import de.tortanix.shoppinglist.feature.item.view.setText
import de.tortanix.shoppinglist.feature.item.view.setTitle
import de.tortanix.util.isNotNullOrEmpty
import de.tortanix.whitelabel.domain.model.SortingOrder

fun ItemListContract.State.getFilter(): (List<Item>) -> List<Item> {
	// A non-null search query takes precedence. Only when there is no query does the default sort
	// order apply.
	return searchQuery?.let { ItemQueryFilter.getModifier(it) } ?: Sorting.getModifier(SortingOrder.DEFAULT)
}

fun ItemListContract.State.update(
	items: List<ItemListContract.Item>?,
	isLoading: Boolean
) = copy(
		items = items ?: this.items,
		emptyViewState = when {
			// Loading takes precedence over search, so a search that is still loading shows the
			// loading state.
			isLoading -> ItemListContract.EmptyViewState.Loading
			searchQuery.isNotNullOrEmpty() -> ItemListContract.EmptyViewState.Search
			else -> ItemListContract.EmptyViewState.Default
		},
		isLoading = isLoading,
	)

/**
 * Each group keeps its input order. For example, [a checked, b, c] becomes [Unchecked header, b,
 * c, Checked header, a]. A group with no items gets no header, so the result has zero, one or two
 * headers.
 */
fun List<Item>.toItems(): List<ItemListContract.Item> {
	val itemsChecked = filter { item -> item.isChecked }.map { it.toListItem() }
	val itemsUnchecked = filter { item -> !item.isChecked }.map { it.toListItem() }
	
	return buildList {
		if (itemsUnchecked.isNotEmpty()) {
			add(ItemListContract.HeaderItem.Unchecked)
			addAll(itemsUnchecked)
		}
		if (itemsChecked.isNotEmpty()) {
			add(ItemListContract.HeaderItem.Checked)
			addAll(itemsChecked)
		}
	}
}

fun Item.toListItem() = ItemListContract.ListItem(
	id = id,
	text = getDisplayText(),
	isChecked = isChecked,
)

fun ItemListContract.Item.isNotChecked() = !isChecked

val List<ItemListContract.Item>.checkedCount get() = count { item -> item.isChecked }
val List<ItemListContract.Item>.uncheckedCount get() = count { item -> item.isNotChecked() }

// Index of the first checked item, i.e. the number of unchecked items
private fun List<ItemListContract.Item>.getCheckedIndex() = count { item -> !item.isChecked }

private fun List<ItemListContract.Item>.getHeaderCount() = count { it is ItemListContract.HeaderItem }

private fun List<ItemListContract.Item>.hasHeaders() = getHeaderCount() > 0

@Deprecated("This does not work with flex headers. Only static 0 or 2")
fun List<ItemListContract.Item>.asMovement(from: Int, to: Int) =
	if (hasHeaders()) asMovementWithHeaders(from, to)
	else ItemMovement(from, to, getCheckedIndex() <= to)

private fun List<ItemListContract.Item>.asMovementWithHeaders(from: Int, to: Int) =
	when {
		// Equal positions fall through to the downward case.
		from > to -> asUpMovementWithHeaders(from, to)
		else -> asDownMovementWithHeaders(from, to)
	}

@Deprecated("Working correctly, but ugly")
private fun List<ItemListContract.Item>.asMovementSingleMethod(from: Int, to: Int): ItemMovement {
	var fromIndex = from
	var toIndex = to
	val fromItem = this[from]
	val checkedIndex = getCheckedIndex()
	val sort = checkedIndex <= toIndex
	val headerCount = getHeaderCount()
	
	val hasHeaders = headerCount > 0
	// Both indices drop one for the leading header, and one more when they lie past the checked
	// header. The flag is the inverse of sortString.
	if (hasHeaders) {
		val sortString = when {
			checkedIndex == fromIndex && fromIndex == toIndex -> fromItem.isChecked
			fromIndex < toIndex -> checkedIndex > toIndex
			else -> checkedIndex >= toIndex
		}
		
		val sortEdit = !sortString
		val fromEdit = if (fromIndex > checkedIndex) (fromIndex - 1) else fromIndex
		fromIndex = fromEdit - 1
		
		val toEdit = when {
			from < toIndex -> toIndex >= checkedIndex
			else -> toIndex > checkedIndex
		}
		
		if (toEdit) toIndex -= 1
		toIndex -= 1
		return ItemMovement(fromIndex, toIndex, sortEdit)
	} else {
		return ItemMovement(fromIndex, toIndex, sort)
	}
}

@Deprecated("Working correctly, but ugly")
private fun List<ItemListContract.Item>.asDownMovementWithHeaders(from: Int, to: Int): ItemMovement {
	val checkedIndex = getCheckedIndex()
	// The source position counts as past the checked header only when it is strictly greater than
	// checkedIndex. The target position counts as past it already when it is equal to
	// checkedIndex. For example, with checkedIndex 4, from 4 gives 3 while to 4 gives 2.
	val fromIndex = calculateMovingIndexWithHeaders(from, checkedIndex)
	val toIndex = calculateMovingDownToIndex(to, checkedIndex)
	val sort = checkedIndex <= to
	return ItemMovement(fromIndex, toIndex, sort)
}

/**
 * The first decrement removes the checked header for targets at or past checkedIndex, and the
 * second removes the leading header. For example, to 6 with checkedIndex 4 gives 4.
 */
private fun calculateMovingDownToIndex(to: Int, checkedIndex: Int): Int {
	var toIndex = to
	if (to >= checkedIndex) toIndex--
	
	toIndex--
	return toIndex
}

@Deprecated("Working correctly, but ugly")
private fun List<ItemListContract.Item>.asUpMovementWithHeaders(from: Int, to: Int): ItemMovement {
	val checkedIndex = getCheckedIndex()
	val fromIndex = calculateMovingIndexWithHeaders(from, checkedIndex)
	val toIndex = calculateMovingIndexWithHeaders(to, checkedIndex)
	val sort = when {
		// Moving up, the flag is set when the target still lies past checkedIndex, that is, inside
		// the checked section.
		checkedIndex < to -> true
		checkedIndex == from && to == from -> true
		else -> false
	}
	return ItemMovement(fromIndex, toIndex, sort)
}

/**
 * For example, index 5 with checkedIndex 4 becomes 3, and index 2 becomes 1.
 */
private fun calculateMovingIndexWithHeaders(index: Int, checkedIndex: Int): Int {
	var indexVar = index
	if (indexVar > checkedIndex) indexVar--
	
	indexVar--
	return indexVar
}

fun VhShoppingListItemBinding.setState(
	item: ItemListContract.Item,
	onEvent: (ItemListContract.Action) -> Unit,
	position: () -> Int
) {
	when (item) {
		is ItemListContract.ListItem -> setState(item, onEvent, position)
		is ItemListContract.HeaderItem -> setState(item)
	}
}

private fun VhShoppingListItemBinding.setState(
	item: ItemListContract.ListItem,
	onEvent: (ItemListContract.Action) -> Unit,
	position: () -> Int
) {
	val vhShoppingListItem = itemView
	// The old listener is cleared first, so that setChecked below does not send a CheckItem
	// through a listener left from an earlier bind of this recycled view. The real listener is
	// attached only after the checked state is set.
	vhShoppingListItem.setOnCheckedChangeListener { _, _ -> }
	vhShoppingListItem.setDividerVisible(true)
	vhShoppingListItem.setCheckBoxVisible(true)
	vhShoppingListItem.setCheckBoxInset(true)
	vhShoppingListItem.setTitle(null)
	vhShoppingListItem.setText(item.text)
	vhShoppingListItem.setChecked(item.isChecked)
	vhShoppingListItem.setOnLongClickListener {
		// Returning true consumes the long press, so the normal click does not also fire.
		onEvent(ItemListContract.Action.LongClickItem(position()))
		true
	}
	vhShoppingListItem.setOnClickListener {
		onEvent(ItemListContract.Action.ClickItem(position()))
	}
	vhShoppingListItem.setOnCheckedChangeListener { _, isChecked ->
		onEvent(ItemListContract.Action.CheckItem(position(), isChecked))
	}
}

private fun VhShoppingListItemBinding.setState(item: ItemListContract.HeaderItem) {
	val itemView = itemView
	// Headers reuse the item layout, so every part that a list item may have set is reset here.
	// This includes clearing the click handlers, so that a recycled row no longer sends actions
	// for a position it no longer shows.
	itemView.setTitle(item.text)
	itemView.setText(null)
	itemView.setCheckBoxVisible(false)
	itemView.setDividerVisible(true)
	itemView.setCheckBoxInset(false)
	itemView.setOnCheckedChangeListener { _, _ -> }
	itemView.setOnClickListener(null)
	itemView.setOnLongClickListener(null)
}
