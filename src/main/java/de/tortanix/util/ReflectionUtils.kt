package de.tortanix.util

import de.tortanix.log.logger
import java.lang.reflect.Field

object ReflectionUtils {

     private val log by logger(ReflectionUtils)

     // -------------------------------------------------------------------------------------
     // GET DATA
     // -------------------------------------------------------------------------------------

     /** returns the field of this enum constant. */
     fun Enum<*>.getField(): Field? {
          return try {
               // Class.getField also searches superclasses, so this still works when a constant
               // with its own body makes javaClass a subclass.
               javaClass.getField(name)
          } catch (e: NoSuchFieldException) {
               log.warning(e)
               null
          }
     }

     /** returns the fields of the current instance (including all parents). */
     fun Any.getAllFields(): List<Field> {
          // Uses the runtime class, so subclass fields are included, not only those of the static
          // type.
          return getFieldsRecursive(this::class.java)
     }

     /** @returns the fields of a given class (including all parents). */
     private fun getFieldsRecursive(clazz: Class<*>): List<Field> {
          return buildList {
               // Includes private and static fields. The order is this class first, then each
               // ancestor. Fields with the same name in several classes are all kept.
               addAll(clazz.declaredFields)
               val superClazz = clazz.superclass
               // Recursion ends when superclass is null, as for Object and interfaces.
               superClazz?.let { addAll(getFieldsRecursive(it)) }
          }
     }

     /** returns the value of a field. */
     fun Any.getValue(field: Field): Any? {
          return try {
               // Lets private fields be read. The flag stays set on this Field object.
               field.isAccessible = true
               field.get(this)
          } catch (e: IllegalAccessException) {
               log.warning(e)
               null
          }
     }

     // -------------------------------------------------------------------------------------
     // SET VALUES
     // -------------------------------------------------------------------------------------

     /**
     * Sets the value to a field.
     * @param target the instance where the field is.
     * @param targetField the field to set.
     * @param value the value to set.
     * @return true if the field was set, false otherwise.
     */
     fun setValue(
          target: Any,
          targetField: Field,
          value: Any?
     ): Boolean {
          return try {
               targetField.isAccessible = true
               // A wrong target or value type throws IllegalArgumentException and is reported as
               // false, like access errors.
               targetField.set(target, value)
               true
          } catch (e: IllegalAccessException) {
               log.warning(e)
               false
          } catch (e: IllegalArgumentException) {
               log.warning(e)
               false
          }
     }
}

/** the annotation of this enum constant's field, e.g. its @SerializedName. */
fun <A : Annotation> Enum<*>.getAnnotation(annotationClass: Class<A>): A? =
     with(ReflectionUtils) { getField() }?.getAnnotation(annotationClass)
