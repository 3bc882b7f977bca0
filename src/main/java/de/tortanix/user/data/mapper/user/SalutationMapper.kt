/*
 * Converts the Salutation domain enum to and from its transport enum and an integer stored form.
 * Each direction sits in its own nested object, so callers bring the one they need into scope with
 * with(...).
 */
package de.tortanix.user.data.mapper.user

import de.tortanix.user.data.api.user.dto.SalutationDto
import de.tortanix.user.domain.model.Salutation

internal object SalutationMapper {

    object DomainMapper {

        fun Salutation.mapToEntity(): Int {
            return value
        }

        fun Salutation.mapToDto(): SalutationDto {
            return when (this) {
                Salutation.MR -> SalutationDto.MR
                Salutation.MRS -> SalutationDto.MRS
                Salutation.MX -> SalutationDto.MX
            }
        }
    }

    object DtoMapper {

        fun SalutationDto.mapToSalutation(): Salutation {
            return when (this) {
                SalutationDto.MR -> Salutation.MR
                SalutationDto.MRS -> Salutation.MRS
                SalutationDto.MX -> Salutation.MX
            }
        }
    }

    object EntityMapper {

        /**
         * Reverses mapToEntity by returning the first constant whose value equals this integer. An
         * unknown stored code gives null instead of throwing.
         */
        fun Int.mapToSalutation(): Salutation? {
            return Salutation.entries.find { it.value == this }
        }
    }
}
