/*
 * Runs the account mappers on hand-built inputs: a coded API failure for login, decoded response
 * bodies for delete account and password reset, and update requests with different fields filled.
 * Results are compared as whole Result values, so each check pins both the branch taken and the
 * error or success type chosen.
 */
package de.tortanix.user

import de.tortanix.api.ApiError
import de.tortanix.api.dto.CodeDto
import de.tortanix.data.Error
import de.tortanix.data.Result
import de.tortanix.data.serialization.Gson
import de.tortanix.user.data.api.password.dto.ResetPasswordResponseDto
import de.tortanix.user.data.api.user.dto.DeleteAccountResponseDto
import de.tortanix.user.data.api.user.dto.LoginResponseDto
import de.tortanix.user.data.api.user.dto.UpdateCustomerAddressRequestDto
import de.tortanix.user.data.api.user.dto.UpdateCustomerInfoRequestDto
import de.tortanix.user.data.mapper.account.DeleteAccountDtoMapper.mapToResult
import de.tortanix.user.data.mapper.account.LoginDtoMapper.mapToResult
import de.tortanix.user.data.mapper.password.ResetPasswordDtoMapper
import de.tortanix.user.data.mapper.user.UpdateUserDomainMapper.mapToDto
import de.tortanix.user.domain.model.contract.PasswordContracts
import de.tortanix.user.domain.model.contract.AccountContracts
import de.tortanix.whitelabel.domain.model.AddressImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The account mappers' branches: codes in a body and as a coded error, and which update is sent.
 */
class UserMappersTest {

    @Test
    fun deviceLimitWithoutTokenIsAPlainFailure() {
        // The receiver's type selects LoginDtoMapper's mapToResult here, since the same name is
        // imported from two mappers.
        val result: Result<LoginResponseDto, ApiError> = Result.Failure(ApiError.Code(CodeDto.TOO_MANY_DEVICES))

        // The device-limit code maps to the generic failure, not to a dedicated error.
        assertEquals(Result.Failure(Error.Failure), result.mapToResult())
    }

    @Test
    fun deleteAccountAsksForTheAnswerOnlyWithAQuestion() {
        val asked = Gson.deserialize<DeleteAccountResponseDto>("""{"code":"SECURITY_ANSWER_REQUIRED","security_question":"Erstes Haustier?"}""")!!
        val bare = Gson.deserialize<DeleteAccountResponseDto>("""{"code":"SECURITY_ANSWER_REQUIRED"}""")!!
        val done = Gson.deserialize<DeleteAccountResponseDto>("""{"code":"ALREADY_SUCCESS"}""")!!

        // A Success with this body still maps to a Failure because an answer is needed, and the
        // question is carried in the error.
        assertEquals(Result.Failure(AccountContracts.Delete.Error.SecurityAnswerRequired("Erstes Haustier?")), Result.Success(asked).mapToResult())
        // Without a question, the same code falls back to the generic failure.
        assertEquals(Result.Failure(Error.Failure), Result.Success(bare).mapToResult())
        assertEquals(Result.Success(AccountContracts.Delete.Success), Result.Success(done).mapToResult())
    }

    @Test
    fun resetPasswordHandsOnTheSecurityQuestion() {
        val asked = Gson.deserialize<ResetPasswordResponseDto>("""{"code":"SECURITY_ANSWER_REQUIRED","security_question":"Geburtsort?"}""")!!

        val result = ResetPasswordDtoMapper.mapToResult(Result.Success(asked))

        // Both casts throw if the result takes another branch, which fails the test.
        assertEquals("Geburtsort?", ((result as Result.Failure).error as PasswordContracts.ResetPassword.Error.SecurityAnswerRequired).securityQuestion)
    }

    @Test
    fun updateSendsOnlyThePartThatChanged() {
        val address = AddressImpl("Ring", "1", null, "Bonn", "53111", null, "DE")
        // Only the name fields are set; the address slot is last and null.
        val names = AccountContracts.Update.Request(null, null, "Anna", "Berger", null, null)
        val onlyAddress = AccountContracts.Update.Request(null, null, null, null, null, address)

        // Names alone produce the customer info DTO, while an address alone produces the address
        // DTO.
        assertTrue(names.mapToDto() is UpdateCustomerInfoRequestDto)
        assertEquals("Ring", (onlyAddress.mapToDto() as UpdateCustomerAddressRequestDto).street)
    }
}
