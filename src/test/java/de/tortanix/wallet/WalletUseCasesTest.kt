/*
 * Drives the wallet use cases the way view models call them. Each use case sits on the real
 * repositories, which read and write an in-memory Room database and call the BackendServer through
 * one ApiClient. Every test except the settings one logs in first and waits until the payment
 * method state holds the server's stored method. Outcomes are read through the result helper,
 * which skips Progress and times out after 20 s. tearDown stops the server, cancels the
 * repositories' scope and then closes the database.
 */
package de.tortanix.wallet

import androidx.room.Room
import backend.BackendServer
import de.tortanix.api.ApiClient
import de.tortanix.api.ApiConfigImpl
import de.tortanix.api.ClientDeviceImpl
import de.tortanix.api.internal.ApiPreferences
import de.tortanix.api.internal.data.DataVault
import de.tortanix.bela.data.AppDb
import de.tortanix.bela.tracking.profiling.Profiler
import de.tortanix.bela.tracking.profiling.ProfilingRepository
import de.tortanix.data.Error
import de.tortanix.data.FilterRequest
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.data.RequestById
import de.tortanix.usecase.ObservableOutcomeFlowUseCase
import de.tortanix.user.data.api.device.DeviceApi
import de.tortanix.user.data.api.email.EmailApi
import de.tortanix.user.data.api.mobile.MobileApi
import de.tortanix.user.data.api.notification.NotificationApi
import de.tortanix.user.data.api.password.PasswordApi
import de.tortanix.user.data.api.store.StoreApi
import de.tortanix.user.data.api.terms.TermsApi
import de.tortanix.user.data.api.user.UserApi
import de.tortanix.user.data.datasource.UserLocalDataSource
import de.tortanix.user.data.datasource.UserRemoteDataSource
import de.tortanix.user.data.repository.UserRepositoryImpl
import de.tortanix.user.domain.model.contract.AuthContracts
import de.tortanix.user.domain.usecase.LoginUseCase
import de.tortanix.wallet.data.api.card.CardApi
import de.tortanix.wallet.data.api.paymentmethod.PaymentMethodApi
import de.tortanix.wallet.data.api.settings.SettingsApi
import de.tortanix.wallet.data.api.transaction.TransactionApi
import de.tortanix.wallet.data.datasource.pm.PaymentMethodLocalDataSource
import de.tortanix.wallet.data.datasource.pm.PaymentMethodRemoteDataSource
import de.tortanix.wallet.data.datasource.program.ProgramLocalDataSource
import de.tortanix.wallet.data.datasource.program.ProgramRemoteDataSource
import de.tortanix.wallet.data.datasource.receipt.ReceiptLocalDataSource
import de.tortanix.wallet.data.datasource.receipt.ReceiptRemoteDataSource
import de.tortanix.wallet.data.datasource.settings.SettingsLocalDataSource
import de.tortanix.wallet.data.datasource.settings.SettingsRemoteDataSource
import de.tortanix.wallet.data.datasource.transaction.TransactionLocalDataSource
import de.tortanix.wallet.data.datasource.transaction.TransactionRemoteDataSource
import de.tortanix.wallet.data.repository.PaymentMethodsRepositoryImpl
import de.tortanix.wallet.data.repository.ProgramsRepositoryImpl
import de.tortanix.wallet.data.repository.ReceiptsRepositoryImpl
import de.tortanix.wallet.data.repository.TransactionsRepositoryImpl
import de.tortanix.wallet.data.repository.WalletSettingsRepositoryImpl
import de.tortanix.wallet.domain.model.CardHolder
import de.tortanix.wallet.domain.model.CardTransaction
import de.tortanix.wallet.domain.model.PaymentMethodStatus
import de.tortanix.wallet.domain.model.SepaTransaction
import de.tortanix.wallet.domain.model.SupportedSepa
import de.tortanix.wallet.domain.model.UserCard
import de.tortanix.wallet.domain.model.UserSepa
import de.tortanix.wallet.domain.model.contract.UserPaymentMethodContracts
import de.tortanix.wallet.domain.model.contract.UserSepaContracts
import de.tortanix.wallet.domain.model.PaymentMethodType
import de.tortanix.wallet.domain.usecase.ActivateSepaUseCase
import de.tortanix.wallet.domain.usecase.AddCardUseCase
import de.tortanix.wallet.domain.usecase.AddCreditCardUseCase
import de.tortanix.wallet.domain.usecase.AddSepaUseCase
import de.tortanix.wallet.domain.usecase.DeletePaymentMethodUseCase
import de.tortanix.wallet.domain.usecase.GetAddSepaSettingsUseCase
import de.tortanix.wallet.domain.usecase.GetCheckoutPaymentMethodsUseCase
import de.tortanix.wallet.domain.usecase.GetPaymentMethodByIdUseCase
import de.tortanix.wallet.domain.usecase.GetPaymentMethodsUseCase
import de.tortanix.wallet.domain.usecase.GetPaymentSettingsUseCase
import de.tortanix.wallet.domain.usecase.UpdatePaymentMethodUseCase
import de.tortanix.wallet.feature.receipt.usecase.GetReceiptByTransactionIdUseCase
import de.tortanix.wallet.feature.receipt.usecase.GetReceiptDetailByIdUseCase
import de.tortanix.wallet.feature.transaction.usecase.GetPaymentMethodTransactionsUseCase
import de.tortanix.wallet.feature.transaction.usecase.GetTransactionWithReceiptByIdUseCase
import de.tortanix.wallet.feature.transaction.usecase.GetTransactionsUseCase
import de.tortanix.whitelabel.domain.model.AddressImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * J54-J62: the wallet use cases as the view models call them, through the real repositories, the local
 * database and the API client against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class WalletUseCasesTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = BackendServer()
    /**
     * SupervisorJob keeps one failing repository coroutine from cancelling its siblings.
     * Dispatchers.IO suits their database and network work.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * The in-memory database starts empty for each test instance and vanishes on close, so no rows
     * carry over between tests.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, AppDb::class.java).build()
    /**
     * One client serves every API, so the login made through the user repository also authorises
     * the wallet calls. settingsNeedNoLoginButTransactionsDo shows that transactions are refused
     * without it.
     */
    private val client = ApiClient(
        context,
        ApiConfigImpl(context, ProfilingRepository(NoProfiler)),
        DataVault(ClientDeviceImpl(context), ApiPreferences(context)),
    )
    private val userApi = UserApi(
        client, PasswordApi(client), EmailApi(client), MobileApi(client), DeviceApi(client), StoreApi(client),
        TermsApi(client), NotificationApi(client),
    )
    /**
     * The user, payment method, transaction and receipt repositories get the scope, the client, a
     * local source over a DAO and a remote source. The settings and programs repositories get no
     * client.
     */
    private val users = UserRepositoryImpl(scope, client, UserLocalDataSource(db.userDao()), UserRemoteDataSource(userApi))
    private val paymentMethods = PaymentMethodsRepositoryImpl(
        scope, client, PaymentMethodLocalDataSource(db.userPaymentMethodDao(), db.cardProgramDao()),
        PaymentMethodRemoteDataSource(PaymentMethodApi(client)),
    )
    private val settings = WalletSettingsRepositoryImpl(
        SettingsLocalDataSource(db.walletSettingsDao(), db.supportedPaymentMethodDao()), SettingsRemoteDataSource(SettingsApi(client)),
    )
    private val programs = ProgramsRepositoryImpl(
        ProgramLocalDataSource(scope, db.cardProgramDao()), ProgramRemoteDataSource(CardApi(client)),
    )
    private val transactions = TransactionsRepositoryImpl(
        scope, client, TransactionLocalDataSource(db.transactionDao()), TransactionRemoteDataSource(TransactionApi(client)),
    )
    private val receipts = ReceiptsRepositoryImpl(
        scope, client, ReceiptLocalDataSource(db.receiptDao()), ReceiptRemoteDataSource(TransactionApi(client)),
    )

    @Before
    fun setUp() = runBlocking {
        server.start()
        client.reset()
    }

    @After
    fun tearDown() {
        server.stop()
        scope.cancel()
        db.close()
    }

    /**
     * The repository fills paymentMethodsState in the background after login. The wait keeps tests
     * from reading an empty list that has not loaded yet.
     */
    private suspend fun login() {
        LoginUseCase(users).result(AuthContracts.Login.Request.CredentialsRequest(ANNA, PASSWORD))
        // first suspends until the predicate holds, and withTimeout turns a hang into a
        // TimeoutCancellationException after 20 s.
        withTimeout(20_000) { paymentMethods.paymentMethodsState.first { it.isNotEmpty() } }
    }

    @Test
    fun sepaIsAddedActivatedRenamedAndDeleted() = runBlocking {
        login()
        // Method 801 is the one the server already stores for the logged-in customer. Its account
        // holder comes back from the server data.
        val stored = GetPaymentMethodByIdUseCase(paymentMethods).result(RequestById.load("801"))
        assertEquals("Anna", ((stored as Outcome.Success).data as UserSepa).accountHolder.firstName)
        // This use case needs both the settings and the users repositories, and it yields the SEPA
        // settings including the creditor id.
        val addSettings = GetAddSepaSettingsUseCase(settings, users).result(RequestById.load("SEPA"))
        assertEquals("DE98ZZZ09999999999", (addSettings as Outcome.Success).data.method.creditorId)

        // The server rejects the unspaced IBAN with wrong check digits, and the use case reports
        // that as Error.Data.BadRequest. The accepted IBAN is sent with spaces.
        assertEquals(Outcome.Failure(Error.Data.BadRequest), AddSepaUseCase(paymentMethods, users).result(sepa("DE03120300000000202051")))
        val added = AddSepaUseCase(paymentMethods, users).result(sepa("DE02 1203 0000 0000 2020 51"))
        val sepa = (added as Outcome.Success).data.paymentMethod as UserSepa
        // A newly added SEPA method needs activation but already carries the account holder's
        // name.
        assertEquals(PaymentMethodStatus.ACTIVATION_NEEDED, sepa.status)
        assertEquals("Anna", sepa.accountHolder.firstName)
        // Only 801 is offered at checkout, so a method awaiting activation is left out there.
        assertEquals(listOf("801"), (GetCheckoutPaymentMethodsUseCase(paymentMethods).result(Request.load()) as Outcome.Success).data.map { it.id })

        val activated = ActivateSepaUseCase(paymentMethods).result(UserSepaContracts.ActivateSepa.Request(sepa.id))
        assertEquals(PaymentMethodStatus.ACTIVE, (activated as Outcome.Success).data.sepa.status)
        // The rename is checked both in the returned model and in the stored row, read straight
        // from the DAO.
        val renamed = UpdatePaymentMethodUseCase(paymentMethods).result(UserPaymentMethodContracts.UpdatePaymentMethod.Request(sepa.id, "Urlaub"))
        assertEquals("Urlaub", (renamed as Outcome.Success).data.paymentMethod.name)
        assertEquals("Urlaub", db.userPaymentMethodDao().getById(sepa.id)?.paymentMethod?.name)
        // apply runs the by-id call once and keeps the use case, so its flow can be observed after
        // the delete.
        val byId = GetPaymentMethodByIdUseCase(paymentMethods).apply { result(RequestById.load(sepa.id)) }

        assertTrue(DeletePaymentMethodUseCase(paymentMethods).result(UserPaymentMethodContracts.DeletePaymentMethod.Request(sepa.id)) is Outcome.Success)
        // The kept flow turns to NotFound once the row is gone. Waiting for the first Failure
        // avoids racing the deletion.
        assertEquals(Outcome.Failure(Error.Data.NotFound), withTimeout(20_000) { byId.flow.first { it is Outcome.Failure } })
        // Request.sync() with an identity filter lists the methods again. Only 801 is left, and
        // the deleted row is missing from the database as well.
        val list = GetPaymentMethodsUseCase(paymentMethods).result(FilterRequest(Request.sync()) { it })
        assertEquals(listOf("801"), (list as Outcome.Success).data.map { it.id })
        assertNull(db.userPaymentMethodDao().getById(sepa.id))
    }

    @Test
    fun j62ACardOfASupportedCodeIsAddedThroughThePaymentMethodRoute() = runBlocking {
        login()
        // BONUS is a loyalty code the settings support, so AddCardUseCase succeeds. VISA has no
        // entry, so AddCreditCardUseCase fails.
        val card = addRequest("BONUS", PaymentMethodType.LOYALTY)
        val creditCard = addRequest("VISA", PaymentMethodType.CREDIT_CARD) // no code the settings list

        val added = (AddCardUseCase(paymentMethods).result(card) as Outcome.Success).data.paymentMethod
        assertTrue(AddCreditCardUseCase(paymentMethods).result(creditCard) is Outcome.Failure)
        // The state lists the server's method first and the new card second. The failed credit
        // card added nothing.
        assertEquals(listOf("801", added.id), paymentMethods.paymentMethodsState.value.map { it.id })
        assertEquals("BONUS", (added as UserCard).program.code)
    }

    private fun addRequest(cardCode: String, cardType: PaymentMethodType) = object : UserPaymentMethodContracts.AddPaymentMethod.Request {
        override val code = cardCode
        override val type = cardType
    }

    @Test
    fun transactionsAreJoinedWithTheirReceipts() = runBlocking {
        login()
        // All transactions are loaded with an identity filter. The delta of 0.0 demands that the
        // total be exactly -5.0.
        val all = (GetTransactionsUseCase(transactions).result(FilterRequest(Request.load()) { it }) as Outcome.Success).data
        assertEquals(-5.0, all.single { it.id == "902" }.totalAmount, 0.0)
        val sepaSegment = all.single { it.id == "901" }.segments.single() as SepaTransaction
        assertEquals("M-1001-1", sepaSegment.mandateReference)

        // invoke takes the request and a filter. Only 901 is paid with method 801, so the
        // by-method list holds just that one.
        val byMethod = GetPaymentMethodTransactionsUseCase(transactions).invoke(RequestById.load("801")) { it }
        assertEquals(listOf("901"), (withTimeout(20_000) { byMethod.first { it !is Outcome.Progress } } as Outcome.Success).data.map { it.id })

        // 901 is joined with its receipt of 4 lines, which equals receipt 951 fetched directly.
        val withReceipt = GetTransactionWithReceiptByIdUseCase(transactions, receipts).result(RequestById.load("901"))
        val receipt = (withReceipt as Outcome.Success).data.receipt!!
        assertEquals("901", receipt.transactionId)
        assertEquals(4, receipt.lines.size)
        assertEquals(receipt, (receipts.getById(RequestById.load("951")).first { it !is Outcome.Progress } as Outcome.Success).data)

        // 902 has no receipt. The joined lookup still succeeds with a null receipt, but asking for
        // the receipt by transaction gives NotFound.
        val withoutReceipt = GetTransactionWithReceiptByIdUseCase(transactions, receipts).result(RequestById.load("902"))
        assertNull((withoutReceipt as Outcome.Success).data.receipt)
        assertEquals(PaymentMethodType.LOYALTY, (withoutReceipt.data.transaction.segments.single() as CardTransaction).type)
        assertEquals(Outcome.Failure(Error.Data.NotFound), GetReceiptByTransactionIdUseCase(transactions, receipts).result(RequestById.load("902")))
    }

    @Test
    fun receiptIsDrawnWithItsQrCode() = runBlocking {
        login()
        // The receipt is drawn into a bitmap using the context. Only its width is pinned, at 576
        // pixels; the height is only checked to be above 120.
        val drawn = (GetReceiptDetailByIdUseCase(context, receipts).result(RequestById.load("951")) as Outcome.Success).data

        assertEquals(576, drawn.bitmap.width)
        assertTrue(drawn.bitmap.height > 120)
    }

    @Test
    fun cardOfAProgramIsIssuedAndKept() = runBlocking {
        login()
        // getByCode emits Progress first, so the test takes the first other outcome. The program
        // lists a single merchant.
        val program = (programs.getByCode(RequestById.load("BONUS")).first { it !is Outcome.Progress } as Outcome.Success).data!!
        assertEquals(listOf("Bela Märkte"), program.merchants.map { it.name })

        // Issuing a card returns a UserCard in the program's PTS currency, and the program is
        // stored under its code with id cp-1.
        val issued = programs.issueCardByCode("BONUS").first { it !is Outcome.Progress }
        val card = (issued as Outcome.Success).data!!.card as UserCard
        assertEquals("PTS", card.currency.currencyCode)
        assertEquals("cp-1", db.cardProgramDao().getByCode("BONUS")?.program?.id)
    }

    @Test
    fun settingsNeedNoLoginButTransactionsDo() = runBlocking {
        // Runs without login. The supported SEPA method and the wallet settings load and are
        // stored, with countries DE and AT and a limit of 5 payment methods. Transactions, by
        // contrast, fail with Error.Unauthorized.
        val supported = settings.getSupportedPaymentMethodByCode(RequestById.load("SEPA")).first { it !is Outcome.Progress }
        assertTrue((supported as Outcome.Success).data is SupportedSepa)
        assertEquals(listOf("DE", "AT"), db.walletSettingsDao().getSettings()?.countryCodes)
        assertEquals(5, (GetPaymentSettingsUseCase(settings).result(Request.load()) as Outcome.Success).data.paymentMethodLimit)

        assertEquals(Outcome.Failure(Error.Unauthorized), transactions.getList(Request.load()).first { it !is Outcome.Progress })
    }

    /**
     * The SEPA request used by the add tests, where only the IBAN varies. updateAddress is false.
     */
    private fun sepa(iban: String) = UserSepaContracts.AddSepa.Request(
        code = "SEPA", nameOfBank = "Volksbank", iban = iban, bic = "GENODEF1XXX",
        accountHolder = CardHolder(null, "Anna", "Berger", null, null, null, null, null),
        billingAddress = AddressImpl("Lindenstraße", "12", null, "Köln", "50674", null, "DE"),
        updateAddress = false,
    )

    /** The last outcome of a call, as the view models observe it. */
    private suspend fun <P : Any, R> ObservableOutcomeFlowUseCase<P, R>.result(params: P): Outcome<R, Error> =
        withTimeout(20_000) { invoke(params).first { it !is Outcome.Progress } }

    /**
     * A Profiler that does nothing and sends no headers, so that ApiConfigImpl can be built
     * without tracking.
     */
    private object NoProfiler : Profiler {
        override val httpHeaders: List<Profiler.HttpHeader> = emptyList()
        override fun init() = Unit
        override fun start() = Unit
        override fun finish() = Unit
        override fun cancel() = Unit
    }

    /**
     * The credentials the BackendServer accepts for its stored customer, shared by login.
     */
    private companion object {
        const val ANNA = "anna.berger@example.com"
        const val PASSWORD = "Sommer2024!"
    }
}
