/*
 * Turns a user's payment method into what the detail screen shows: a title, an optional subtitle
 * and a list of Details rows. update merges these into the existing State, and getDetails hands
 * each payment method to a builder for its own kind. Each builder adds rows to a DetailsBuilder in
 * display order and returns the list from build(). Only the SEPA builder connects clicks to
 * onEvent, sending ClickActivate or ClickRename.
 */
package de.tortanix.wallet.feature.paymentmethod.detail

import de.tortanix.ui.Details
import de.tortanix.ui.DetailsBuilder
import de.tortanix.ui.image.toUiImage
import de.tortanix.ui.text.UiText
import de.tortanix.ui.text.toUiText
import de.tortanix.ui.text.toUiTextOr
import de.tortanix.user.feature.getSalutedFullName
import de.tortanix.wallet.domain.model.Currency
import de.tortanix.wallet.domain.model.PaymentMethodStatus
import de.tortanix.wallet.domain.model.UserCard
import de.tortanix.wallet.domain.model.UserCreditCard
import de.tortanix.wallet.domain.model.UserPaymentMethod
import de.tortanix.wallet.domain.model.UserSepa
import de.tortanix.wallet.feature.format
import de.tortanix.wallet.feature.R
import de.tortanix.wallet.feature.paymentmethod.getStringRes
import de.tortanix.wallet.feature.paymentmethod.toDrawableIconRes
import de.tortanix.wallet.feature.paymentmethod.SEPA
import de.tortanix.wallet.feature.paymentmethod.validation.IBAN
import de.tortanix.whitelabel.feature.util.AddressUtils

    /**
     * A null paymentMethod or details keeps the current title, subtitle and details, but isLoading
     * is always replaced. For example, update(null, null, true) changes only isLoading, so earlier
     * rows stay visible while loading. A UserCard has a null subtitle, so it keeps whatever
     * subtitle the State already had rather than clearing it.
     */
    fun PaymentMethodDetailsContract.State.update(
        paymentMethod: UserPaymentMethod?,
        details: List<Details>?,
        isLoading: Boolean
    ): PaymentMethodDetailsContract.State = copy(
        title = paymentMethod?.getTitle() ?: title,
        subtitle = paymentMethod?.getSubtitle() ?: subtitle,
        details = details ?: this.details,
        isLoading = isLoading
    )

    /**
     * The when has no else branch, so it compiles only while these three subtypes cover
     * UserPaymentMethod. A new subtype needs a branch here and in getTitle and getSubtitle.
     */
    fun UserPaymentMethod.getDetails(onEvent: (PaymentMethodDetailsContract.Action) -> Unit): List<Details> {
        return when (this) {
            is UserCard -> getDetails(onEvent)
            is UserCreditCard -> getDetails(onEvent)
            is UserSepa -> getDetails(onEvent)
        }
    }

    /**
     * SEPA methods are titled by their bank name, and both card kinds by their own name.
     */
    private fun UserPaymentMethod.getTitle(): UiText =
        when (this) {
            is UserCard -> this.name.toUiText()
            is UserCreditCard -> this.name.toUiText()
            is UserSepa -> this.nameOfBank.toUiText()
        }

    /**
     * update reads the null for UserCard as "keep the current subtitle". Both other kinds show pan
     * through IBAN.mask.
     */
    private fun UserPaymentMethod.getSubtitle(): UiText? =
        when (this) {
            is UserCard -> null
            is UserCreditCard -> IBAN.mask(pan).toUiText()
            is UserSepa -> IBAN.mask(pan).toUiText()
        }

    /**
     * Plain alias for pan, read by the masked IBAN row below.
     */
    val UserSepa.iban: String get() = pan
    /**
     * Gives every SEPA method the same currency, taken from SEPA.
     */
    val UserSepa.currency: Currency get() = SEPA.currency

    /**
     * True only when status is exactly ACTIVATION_NEEDED. No other status adds the activation row.
     */
    val UserSepa.isActivationNeeded: Boolean get() = status == PaymentMethodStatus.ACTIVATION_NEEDED

    /**
     * Rows are added in the order shown. Dividers close each visual group: the IBAN or mandate
     * row, the holder, the address, the status and the limit.
     */
    fun UserSepa.getDetails(onEvent: (PaymentMethodDetailsContract.Action) -> Unit): List<Details> =
        DetailsBuilder().apply {
            // The activation prompt goes first so it sits above the bank details. Tapping the
            // whole row sends ClickActivate.
            if (isActivationNeeded) {
                row {
                    setAvatar(R.drawable.ic_attention.toUiImage())
                    setTitle(R.string.activate_sepa.toUiText())
                    setText1(R.string.hint_activate_sepa.toUiText())
                    setIconEnd(R.drawable.ic_navigation_indicator.toUiImage())
                    setDivider(true)
                    setOnClick { onEvent(PaymentMethodDetailsContract.Action.ClickActivate) }
                }
            }
            row {
                setIconStart(R.drawable.ic_bank_account.toUiImage())
                setCaption(R.string.name_of_bank.toUiText())
                setText1(nameOfBank.toUiText())
                setActionEnd(R.drawable.ic_edit.toUiImage())
                // Only the trailing edit action sends ClickRename. The row body has no click
                // handler.
                setOnActionEndClick { onEvent(PaymentMethodDetailsContract.Action.ClickRename) }
            }
            row {
                setIconInset(true)
                setCaption(R.string.iban.toUiText())
                setText1(IBAN.mask(iban).toUiText())
                // The divider goes here only when no mandate row follows, so the bank group ends
                // with exactly one divider. With a mandate reference, this row has no divider and
                // the mandate row supplies it.
                setDivider(mandateReference == null)
            }
            if (mandateReference != null) {
                row {
                    setIconInset(true)
                    setCaption(R.string.sepa_mandate_reference.toUiText())
                    setText1(mandateReference?.toUiText())
                    setDivider(true)
                }
            }
            row {
                setIconStart(R.drawable.ic_user.toUiImage())
                setCaption(R.string.account_holder.toUiText())
                setText1(accountHolder.getSalutedFullName())
                setDivider(true)
            }
            row {
                setIconStart(R.drawable.ic_address.toUiImage())
                setCaption(R.string.billing_address.toUiText())
                // When no full address text comes back, the not_specified string is shown instead.
                setText1(
                    with(AddressUtils) { billingAddress.asFullAddressText() }
                        .toUiTextOr(R.string.not_specified.toUiText())
                )
                setDivider(true)
            }
            row {
                setIconInset(true)
                // The status icon and its label both come from the same status value, so they
                // always agree.
                setIconStart(status.toDrawableIconRes().toUiImage())
                setCaption(R.string.pm_status.toUiText())
                setText1(status.getStringRes().toUiText())
                setDivider(true)
            }
            // The row needs both values. dailyLimit!! on the format line depends on this check
            // having passed.
            if (currency != null && dailyLimit != null) {
                row {
                    setIconInset(true)
                    setIconStart(R.drawable.ic_daily_limit.toUiImage())
                    setCaption(R.string.daily_limit.toUiText())
                    setText1(currency?.format(dailyLimit!!)?.toUiText())
                    setDivider(true)
                }
            }
        }.build()

    /**
     * Credit card rows carry no click handlers, so onEvent is never called from this builder.
     */
    fun UserCreditCard.getDetails(onEvent: (PaymentMethodDetailsContract.Action) -> Unit): List<Details> =
        DetailsBuilder().apply {
            row {
                setIconStart(R.drawable.ic_card.toUiImage())
                setCaption(R.string.credit_card.toUiText())
                setText1(name.toUiText())
            }
            row {
                setIconInset(true)
                setCaption(R.string.card_no.toUiText())
                setText1(pan.toUiText())
            }
            row {
                setIconInset(true)
                setCaption(R.string.expiry_date.toUiText())
                // Month and year are joined with a slash in their plain string forms, with no
                // extra formatting applied here.
                setText1("${expiryDate.month}/${expiryDate.year}".toUiText())
                setDivider(true)
            }
            row {
                setIconStart(R.drawable.ic_user.toUiImage())
                setCaption(R.string.card_holder.toUiText())
                setText1(cardHolder.getSalutedFullName())
                setDivider(true)
            }
            row {
                setIconStart(R.drawable.ic_address.toUiImage())
                setCaption(R.string.billing_address.toUiText())
                setText1(
                    with(AddressUtils) { billingAddress.asFullAddressText() }
                        .toUiTextOr(R.string.not_specified)
                )
                setDivider(true)
            }
            row {
                // Unlike the SEPA status row, this one has no icon inset because it sets its own
                // start icon.
                setIconStart(status.toDrawableIconRes().toUiImage())
                setCaption(R.string.pm_status.toUiText())
                setText1(status.getStringRes().toUiText())
                setDivider(true)
            }
            // Same guard as the SEPA limit row, so dailyLimit!! only runs once both values are
            // known to be non-null.
            if (currency != null && dailyLimit != null) {
                row {
                    setIconInset(true)
                    setIconStart(R.drawable.ic_daily_limit.toUiImage())
                    setCaption(R.string.daily_limit.toUiText())
                    setText1(currency?.format(dailyLimit!!)?.toUiText())
                    setDivider(true)
                }
            }
        }.build()

    // Credit cards have no currency, so their daily limit row is never shown.
    val UserCreditCard.currency: Currency?
        get() {
            return null
        }

    /**
     * The name, number and balance rows always appear. The holder and address rows are added only
     * when those values are present.
     */
    fun UserCard.getDetails(onEvent: (PaymentMethodDetailsContract.Action) -> Unit): List<Details> =
        DetailsBuilder().apply {
            row {
                setIconStart(R.drawable.ic_card.toUiImage())
                setText1(name.toUiText())
            }
            row {
                setIconInset(true)
                setCaption(R.string.card_no.toUiText())
                setText1(number.toUiText())
            }
            row {
                setIconInset(true)
                setCaption(R.string.card_balance.toUiText())
                // The balance is formatted with the card's own currency, with no null check,
                // unlike the daily limit rows elsewhere.
                setText1(currency.format(balance).toUiText())
                setDivider(true)
            }
            // When cardHolder is null, the whole row is left out rather than shown empty.
            if (cardHolder != null) {
                row {
                    setIconInset(true)
                    setCaption(R.string.card_holder.toUiText())
                    setText1(cardHolder?.getSalutedFullName())
                    setDivider(true)
                }
            }
            if (billingAddress != null) {
                row {
                    setIconStart(R.drawable.ic_address.toUiImage())
                    setCaption(R.string.billing_address.toUiText())
                    // billingAddress is already known to be non-null here, so the not_specified
                    // fallback applies only when asFullAddressText produces no text.
                    setText1(
                        (billingAddress?.let { with(AddressUtils) { it.asFullAddressText() } })
                            .toUiTextOr(R.string.not_specified)
                    )
                    setDivider(true)
                }
            }
        }.build()
