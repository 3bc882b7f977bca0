/*
 * Drives the business client card screens inside the running MainActivity. A link with a card code
 * opens AddCardFragment; the holder and mobile number are entered there, the number is verified
 * with the code the BackendServer issued, and the card is submitted. Other tests write a
 * CardEntity straight into the app's Room database and open the code screen from the drawer. They
 * then read the shown TOTP and its QR image, wait for the code to change, and delete the card.
 * After each click, settle polls AppRunner.describe so that the next screen exists before
 * AppRunner.shown fetches it.
 */
package de.tortanix.bela.bcc

import android.content.DialogInterface
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import androidx.room.Room
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import de.tortanix.app.AppRunner
import de.tortanix.app.MainActivity
import de.tortanix.app.StandInRule
import de.tortanix.bela.R
import de.tortanix.bela.bcc.data.db.entity.CardEntity
import de.tortanix.bela.bcc.feature.card.AddCardFragment
import de.tortanix.bela.bcc.feature.cardholder.CardHolderFragment
import de.tortanix.bela.bcc.feature.code.BusinessClientCardCodeFragment
import de.tortanix.bela.bcc.feature.databinding.ContentBbccCodeBinding
import de.tortanix.bela.bcc.feature.mobile.AddMobileFragment
import de.tortanix.bela.bcc.feature.mobile.VerifyMobileFragment
import de.tortanix.bela.data.AppDb
import java.time.Duration
import java.time.LocalDate
import java.time.OffsetDateTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * J63/J64 through the running app: a business client card added from its link with holder and a
 * verified mobile number, its code renewed with time, its deletion.
 */
@RunWith(RobolectricTestRunner::class)
class BusinessClientCardScreensTest {
    @get:Rule
    val standIn = StandInRule()
    private val server get() = standIn.server

    /**
     * Lets pending work run, polling the described screen, before the next step looks for a
     * fragment.
     */
    private fun MainActivity.settle() = AppRunner.settle { AppRunner.describe(this) }

    /**
     * The card code travels as the code query parameter of the app's host link.
     */
    private fun openLink(): MainActivity =
        AppRunner.start(AppRunner.linkIntent("https://app.bela.example/business-client-card?code=$CODE")) as MainActivity

    /** From the card's screen to the code screen of its mobile number, with the code requested. */
    private fun requestMobileCode(activity: MainActivity): VerifyMobileFragment {
        // The flow runs from the card screen, through the number entry screen, to the code entry
        // screen.
        AppRunner.shown<AddCardFragment>(activity).viewBinding.buttonMobileNumber.performClick()
        activity.settle()
        assertTrue(screens(activity), activity.supportFragmentManager.fragments.any { it is AddMobileFragment })
        val mobile = AppRunner.shown<AddMobileFragment>(activity).viewBinding
        // key by key as a keyboard types, at the cursor (the screen takes each key); the national form is sent as PHONE
        val field = mobile.tilMobileNumber.editText!!
        "0151 12345678".forEach { field.text.replace(field.selectionStart, field.selectionEnd, "$it"); shadowOf(Looper.getMainLooper()).idle() }
        // The field has to keep the typed national form unchanged. The number the server later
        // holds is PHONE, in international form.
        assertEquals("0151 12345678", field.text.toString())
        mobile.buttonSubmit.performClick()
        activity.settle()
        // On failure, screens() puts the fragment names and the screen text into the message.
        assertTrue(screens(activity), activity.supportFragmentManager.fragments.any { it is VerifyMobileFragment })
        return AppRunner.shown<VerifyMobileFragment>(activity)
    }

    private fun verify(activity: MainActivity, fragment: VerifyMobileFragment, code: String) {
        // Types the code into the text field inside the tilMobileCode layout of the verify screen.
        AppRunner.type(fragment.viewBinding.root, R.id.tilMobileCode, code)
        fragment.viewBinding.buttonSubmit.performClick()
        activity.settle()
    }

    /**
     * Gives diagnostic text only: the simple class names of the activity's fragments, followed by
     * the described screen.
     */
    private fun screens(activity: MainActivity) =
        "${activity.supportFragmentManager.fragments.map { it.javaClass.simpleName }} ${AppRunner.describe(activity)}"
    @Test
    fun aLinkAddsTheCardWithItsHolderAndAVerifiedMobileNumber() {
        val activity = openLink()
        val card = AppRunner.shown<AddCardFragment>(activity).viewBinding
        assertEquals("Card number 9994711000123", card.tvCardNumber.text.toString())

        card.buttonSubmit.performClick()
        activity.settle()
        val holder = AppRunner.shown<CardHolderFragment>(activity).viewBinding
        AppRunner.type(holder.root, R.id.tilCardHolder, "Anna Berger")
        holder.buttonSubmit.performClick()
        activity.settle()
        // The right code is taken from the server's issued codes for PHONE, so this verification
        // has to succeed.
        verify(activity, requestMobileCode(activity), server.cardService.verificationCodes.getValue(PHONE))
        // card still binds the AddCardFragment underneath, which now shows the verified number.
        assertEquals(PHONE, card.tvMobileNumber.text.toString())
        card.buttonSubmit.performClick()
        activity.settle()

        // The holder reached the server's card record, the card number reached the local database,
        // and the drawer now offers the card.
        assertEquals("Anna Berger", server.cardService.cards.getValue(CODE)["cardHolder"].asString)
        assertEquals("9994711000123", storedCard()?.cardNumber)
        assertTrue(activity.viewBinding.navigationView.menu.findItem(R.id.nav_bbcc).isVisible)
    }
    @Test
    fun aWrongMobileCodeIsRefused() {
        val activity = openLink()
        val verifyScreen = requestMobileCode(activity)
        val issued = server.cardService.verificationCodes.getValue(PHONE)

        // Picks a six-digit code that always differs from the issued one: 111111 if the issued
        // code is 000000, and 000000 otherwise.
        verify(activity, verifyScreen, if (issued == "000000") "111111" else "000000")

        assertTrue(screens(activity), activity.supportFragmentManager.fragments.any { it is VerifyMobileFragment })
        // The card screen's mobile number stays hidden, so the refused number was not taken.
        assertFalse(AppRunner.shown<AddCardFragment>(activity).viewBinding.tvMobileNumber.isShown)
    }
    @Test
    fun theCardsCodeChangesWithTimeAndTheCardCanBeDeleted() {
        // A period of 1 second lets the shown code change within this test.
        store(card(period = 1))
        val activity = AppRunner.start(AppRunner.launcherIntent()) as MainActivity
        val drawer = activity.viewBinding.navigationView.menu
        assertTrue(drawer.findItem(R.id.nav_bbcc).isVisible)
        drawer.performIdentifierAction(R.id.nav_bbcc, 0)
        activity.settle()
        val code = AppRunner.shown<BusinessClientCardCodeFragment>(activity).viewBinding
        val first = code.tvCode.text.toString()
        assertEquals(6, first.length)
        // The client number is the card number without its first three digits: 9994711000123 gives
        // 4711000123.
        assertEquals("4711000123", code.tvBusinessClientNumber.text.toString())
        // The QR image encodes the card number followed by the shown code.
        assertEquals("9994711000123$first", qr(code, "9994711000123$first"))

        // Real time has to pass for the code's time step to advance. Idling the looper for 30 s
        // then runs the refresh that is scheduled on it.
        Thread.sleep(1_100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        activity.settle()
        assertNotEquals(first, code.tvCode.text.toString())
        assertEquals("9994711000123${code.tvCode.text}", qr(code, "9994711000123${code.tvCode.text}"))

        // Deleting asks for confirmation, and the dialog's positive button confirms it.
        code.appbar.toolbar.menu.performIdentifierAction(R.id.action_delete, 0)
        activity.settle()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        activity.settle()

        assertNull(storedCard())
        assertTrue(activity.supportFragmentManager.fragments.none { it is BusinessClientCardCodeFragment })
    }
    @Test
    fun anExpiredCardIsRemovedAndNotOffered() {
        // An expiry date of yesterday has to make the app drop the card when it starts.
        store(card(expiryDate = LocalDate.now().minusDays(1)))

        val activity = AppRunner.start(AppRunner.launcherIntent()) as MainActivity

        assertFalse(activity.viewBinding.navigationView.menu.findItem(R.id.nav_bbcc).isVisible)
        assertNull(storedCard())
    }

    /**
     * The text of the QR code on show (white on the dark backdrop), once it is [expected] (at most 20 s). It is read
     * as the pure, upright code it is drawn as: the reader's search for finder patterns misses some valid codes.
     */
    private fun qr(code: ContentBbccCodeBinding, expected: String): String? {
        // Reads the bitmap's pixels and inverts them, because the code is drawn white on dark.
        // PURE_BARCODE skips the finder-pattern search, and any decode failure yields null.
        fun read() = (code.ivCode.drawable as? BitmapDrawable)?.bitmap?.let { bitmap ->
            val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
            runCatching { QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels).invert())), mapOf(DecodeHintType.PURE_BARCODE to true)).text }.getOrNull()
        }
        // Settles and re-reads until the expected text appears or 20 s pass. The last read is
        // returned either way, so the caller's assertEquals shows what was on screen.
        val end = System.currentTimeMillis() + 20_000
        while (read() != expected && System.currentTimeMillis() < end) AppRunner.settle(1_000) { read() }
        return read()
    }

    private fun <T> withDb(block: suspend (AppDb) -> T): T {
        // Opens the file database named app.db, which the app also reads, since tests store a card
        // here that the started app finds. It is closed after each block.
        val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDb::class.java, "app.db").build()
        return try {
            runBlocking { block(db) }
        } finally {
            db.close()
        }
    }

    private fun store(entity: CardEntity) = withDb { it.cardDao().update(entity) }

    private fun storedCard(): CardEntity? = withDb { it.cardDao().get() }

    /**
     * SHA1, 6 and period fill the algorithm, digit count and time step in seconds, matching the
     * 6-digit code and the 1 s step the time test relies on.
     */
    private fun card(period: Long = 30, expiryDate: LocalDate? = null) = CardEntity(
        "9994711000123", "Anna Berger", PHONE, expiryDate, SECRET, "", "", "SHA1", 6, period, OffsetDateTime.now(),
    )

    /**
     * PHONE is the international form of the national number that is typed, "0151 12345678".
     */
    private companion object {
        const val CODE = "BCC-7Q4K-2M9X"
        const val PHONE = "+4915112345678"
        const val SECRET = "JBMRJ6EKCWZR0FQOGWITP2VPTILP1DCI"
    }
}
