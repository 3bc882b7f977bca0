package de.tortanix.bela.bcc.domain.model.contract

import de.tortanix.bela.bcc.domain.model.MobileChannel

object MobileContracts {

    object MobileCode {
        sealed class Request {
            /** Sends a verification code to the number over the channel. */
            data class Channel(val mobileNumber: String, val channel: MobileChannel) : Request()

            /** Checks the code the user received. */
            data class Verify(val mobileNumber: String, val code: String) : Request()
        }

        sealed class Result {
            abstract val mobileNumber: String

            data class Verified(override val mobileNumber: String) : Result()

            data class Pending(override val mobileNumber: String) : Result()
        }
    }
}
