/*
 * Validates an object's Required and Optional fields by reflection, recursing into nested values;
 * every failed check surfaces as an exception that the public entry turns into false.
 */
package de.tortanix.data.serialization

import de.tortanix.log.logger
import de.tortanix.util.ReflectionUtils

import java.lang.reflect.Field

object ValidationUtils {
    private val log by logger()

    fun validateAnnotations(obj: Any): Boolean {
        // Any exception, for example the IllegalStateException from a null required field, is
        // logged at info and yields false rather than propagating.
        return obj.runCatching(::validate)
            .onFailure(log::info)
            .isSuccess
    }

    /**
     * Iterables are checked per non-null element, so null entries inside a list pass silently.
     */
    private fun validate(obj: Any) {
        when (obj) {
            is Iterable<*> -> obj.filterNotNull().forEach(::validateAllFields)
            else -> validateAllFields(obj)
        }
    }

    private fun validateAllFields(obj: Any) {
        with(ReflectionUtils) { obj.getAllFields() }.forEach { field ->
            validateField(obj, field)
        }
    }

    private fun validateField(obj: Any, field: Field) {
        when {
            field.isMandatory() -> {
                with(ReflectionUtils) { obj.getValue(field) }.run {
                    checkNotNull(this) {
                        "Field ${field.name} is required."
                    }

                    when {
                        field.validate -> validate(this)
                    }
                }
            }

            // A null optional value passes; a non-null one is checked recursively only when
            // validate is set.
            field.isOptional() -> {
                when {
                    field.validate -> with(ReflectionUtils) { obj
                        .getValue(field) }
                        ?.run(::validate)
                }
            }
        }
    }
}
