/*
 * Tests the card use cases without screens. Repositories are wired by hand over an in-memory Room
 * database, a coroutine scope on Dispatchers.Default, and remote data sources that talk to a
 * BackendServer started before each test and stopped after it. Use cases run through run(), which
 * takes only the first outcome of their flow, while card reads take the last outcome of getCard().
 * The TOTP test checks the app's code against an independent RFC 6238 computation for the seconds
 * just before and just after the call.
 */
package de.tortanix.bela.bcc

import androidx.room.Room
import backend.BackendServer
import de.tortanix.bela.bcc.data.api.VerificationApi
import de.tortanix.bela.bcc.data.api.VerifyAppApi
import de.tortanix.bela.bcc.data.datasource.CardLocalDataSource
import de.tortanix.bela.bcc.data.datasource.CardRemoteDataSource
import de.tortanix.bela.bcc.data.datasource.MobileRemoteDataSource
import de.tortanix.bela.bcc.data.db.entity.CardEntity
import de.tortanix.bela.bcc.data.repository.CardRepositoryImpl
import de.tortanix.bela.bcc.data.repository.MobileRepositoryImpl
import de.tortanix.bela.bcc.domain.model.Card
import de.tortanix.bela.bcc.domain.model.MobileChannel
import de.tortanix.bela.bcc.domain.model.contract.CardContracts.AddCard
import de.tortanix.bela.bcc.domain.model.contract.MobileContracts.MobileCode
import de.tortanix.bela.bcc.feature.usecase.AddCardUseCase
import de.tortanix.bela.bcc.feature.usecase.AddMobileUseCase
import de.tortanix.bela.bcc.feature.usecase.DeleteCardUseCase
import de.tortanix.bela.bcc.feature.usecase.GetBelaCodeUseCase
import de.tortanix.bela.bcc.feature.usecase.GetCardByCodeUseCase
import de.tortanix.bela.data.AppDb
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.ui.text.UiText
import de.tortanix.usecase.ObservableOutcomeFlowUseCase
import java.time.LocalDate
import java.time.OffsetDateTime
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * J63/J64: business client card linked by code, mobile number verified, stored, its TOTP code and deletion.
 */
@RunWith(RobolectricTestRunner::class)
class BusinessClientCardTest {
    private val server = BackendServer()
    /**
     * allowMainThreadQueries lets the test thread call the DAO directly, as the expiry test does.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDb::class.java)
        .allowMainThreadQueries().build()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * The tests write through this same local source, so CardRepositoryImpl sees their cards.
     */
    private val local = CardLocalDataSource(scope, db.cardDao())
    private val cards = CardRepositoryImpl(scope, local, CardRemoteDataSource(VerifyAppApi()))
    private val mobile = AddMobileUseCase(MobileRepositoryImpl(MobileRemoteDataSource(VerificationApi())))

    @Before
    fun setUp() {
        server.start()
    }

    @After
    fun tearDown() {
        server.stop()
        db.close()
    }

    @Test
    fun addsCardByCodeAfterVerifyingTheMobileNumber() = runBlocking {
        val card = (run(GetCardByCodeUseCase(cards), CODE) as Outcome.Success).data
        assertEquals("9994711000123", card.cardNumber)

        // Asking for an SMS puts the number into Pending, and the server then holds a code for it.
        assertEquals(MobileCode.Result.Pending(PHONE), success(run(mobile, MobileCode.Request.Channel(PHONE, MobileChannel.SMS))))
        val code = server.cardService.verificationCodes.getValue(PHONE)
        // Sending the issued code turns the result into Verified for the same number.
        assertEquals(MobileCode.Result.Verified(PHONE), success(run(mobile, MobileCode.Request.Verify(PHONE, code))))

        val added = run(AddCardUseCase(cards), AddCard.Request(card.copy(cardHolder = "Anna Berger", mobileNumber = PHONE)))

        assertTrue(added is Outcome.Success)
        assertEquals("Anna Berger", server.cardService.cards.getValue(CODE)["cardHolder"].asString)
        // last() waits for getCard's flow to complete and takes its final outcome from the
        // database.
        val stored = (cards.getCard().last() as Outcome.Success).data
        assertEquals(PHONE, stored.mobileNumber)
        assertEquals(card.security.secret, stored.security.secret)
        // A second card is refused while one is stored.
        assertEquals(Outcome.Failure(AddCard.Error.AlreadyExists), run(AddCardUseCase(cards), AddCard.Request(card)))
    }

    @Test
    fun wrongVerificationCodeIsRefusedAndTheCardCannotBeCompleted() = runBlocking {
        val card = (run(GetCardByCodeUseCase(cards), CODE) as Outcome.Success).data
        run(mobile, MobileCode.Request.Channel(PHONE, MobileChannel.CALL))
        // Picks a code that always differs from the issued one: 111111 if the issued code is
        // 000000, and 000000 otherwise.
        val wrong = if (server.cardService.verificationCodes.getValue(PHONE) == "000000") "111111" else "000000"

        // A wrong code is no failure; the number just stays Pending.
        assertEquals(MobileCode.Result.Pending(PHONE), success(run(mobile, MobileCode.Request.Verify(PHONE, wrong))))
        val added = run(AddCardUseCase(cards), AddCard.Request(card.copy(cardHolder = "Anna Berger", mobileNumber = PHONE)))

        // Without verification, adding fails with Unauthorized and nothing is stored.
        assertEquals(Outcome.Failure(Error.Unauthorized), added)
        assertEquals(Outcome.Failure(Error.Data.NotFound), cards.getCard().last())
    }

    @Test
    fun belaCodeIsTheTotpOfTheCurrentTimeStep() = runBlocking {
        local.update(entity(period = 1))
        val useCase = GetBelaCodeUseCase(cards)

        // The call may cross a second boundary, so the seconds before and after it bound the code,
        // and either of the two TOTPs is accepted.
        val before = OffsetDateTime.now().toEpochSecond()
        val first = success(run(useCase, de.tortanix.data.Request.load()))
        val after = OffsetDateTime.now().toEpochSecond()
        // Sleeping past the 1 s step makes the second code come from a new step.
        Thread.sleep(1_100)
        val second = success(run(useCase, de.tortanix.data.Request.load()))

        val otp = (first.otp as UiText.Text).text
        assertTrue(otp in setOf(totp(before), totp(after)))
        // The data is the card number followed by the code, and the client id is the card number
        // without its first three digits.
        assertEquals("9994711000123$otp", first.data)
        assertEquals("4711000123", (first.clientId as UiText.Text).text)
        assertNotEquals(first.otp, second.otp)
    }

    @Test
    fun expiredCardIsRemovedAndOneExpiringTodayKept() = runBlocking {
        // A card expiring today is still served, but one that expired yesterday is deleted from
        // the database and reported as NotFound.
        local.update(entity(expiryDate = LocalDate.now()))
        assertTrue(cards.getCard().last() is Outcome.Success)

        local.update(entity(expiryDate = LocalDate.now().minusDays(1)))

        assertEquals(Outcome.Failure(Error.Data.NotFound), cards.getCard().last())
        assertEquals(null, db.cardDao().get())
    }

    @Test
    fun deleteRemovesTheStoredCard() = runBlocking {
        local.update(entity())

        // Deletion takes no parameters, and only its first outcome is checked.
        assertTrue(DeleteCardUseCase(cards).invoke().first() is Outcome.Success)

        assertEquals(Outcome.Failure(Error.Data.NotFound), cards.getCard().last())
        // After deletion, the observed card state is null.
        assertEquals(null, cards.getCardState().first())
    }

    /**
     * Takes only the first emission, so any later outcomes of the flow are ignored.
     */
    private suspend fun <P : Any, R> run(useCase: ObservableOutcomeFlowUseCase<P, R>, params: P) =
        useCase(params).first()

    /**
     * Throws a ClassCastException on a Failure, which fails the test at that point.
     */
    private fun <R> success(outcome: Outcome<R, Error>) = (outcome as Outcome.Success).data

    private fun entity(period: Long = 30, expiryDate: LocalDate? = null) = CardEntity(
        "9994711000123", "Anna Berger", PHONE, expiryDate, SECRET, "", "", "SHA1", 6, period, OffsetDateTime.now(),
    )

    /** RFC 6238 with HMAC-SHA1, 6 digits, 1 second steps, written out independently of the app's TOTP. */
    private fun totp(epochSecond: Long): String {
        val key = com.google.common.io.BaseEncoding.base32().decode(SECRET)
        val hash = Mac.getInstance("HmacSHA1").run {
            init(SecretKeySpec(key, "RAW"))
            // With 1 second steps the counter is the epoch second itself, written as 8 big-endian
            // bytes.
            doFinal(java.nio.ByteBuffer.allocate(8).putLong(epochSecond).array())
        }
        // Dynamic truncation: the low 4 bits of the last hash byte pick an offset from 0 to 15.
        val offset = hash.last().toInt() and 0xf
        // Reads 4 big-endian bytes at that offset and clears the sign bit.
        val binary = java.nio.ByteBuffer.wrap(hash, offset, 4).int and 0x7fffffff
        // Keeps the last six decimal digits, zero-padded: 1234567 gives "234567", and 42 gives
        // "000042".
        return "%06d".format(binary % 1_000_000)
    }

    private companion object {
        const val CODE = "BCC-7Q4K-2M9X"
        const val PHONE = "+4915112345678"
        const val SECRET = "JBMRJ6EKCWZR0FQOGWITP2VPTILP1DCI"
    }
}
