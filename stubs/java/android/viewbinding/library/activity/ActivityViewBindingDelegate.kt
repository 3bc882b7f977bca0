// Stand-in for the android.viewbinding.library ViewBinding delegate, which no registry here serves: only the
// members the app calls. It inflates the binding through the binding class's static inflate(LayoutInflater)
// on first access and keeps it for the activity's life; the activity sets binding.root as its content view.
package android.viewbinding.library.activity

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ActivityViewBindingDelegate<T : ViewBinding>(
    private val bindingClass: Class<T>,
) : ReadOnlyProperty<Activity, T> {

    private var binding: T? = null

    override fun getValue(thisRef: Activity, property: KProperty<*>): T {
        binding?.let { return it }
        val inflate = bindingClass.getMethod("inflate", LayoutInflater::class.java)
        @Suppress("UNCHECKED_CAST")
        val created = inflate.invoke(null, thisRef.layoutInflater) as T
        binding = created
        return created
    }
}
