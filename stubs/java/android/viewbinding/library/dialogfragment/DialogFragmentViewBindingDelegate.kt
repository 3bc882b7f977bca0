// Stand-in for the android.viewbinding.library ViewBinding delegate, which no registry here serves: only the
// members the app calls. A dialog fragment needs its binding before it has a view (onCreateDialog puts the
// root into the dialog), so the binding is inflated on first access through the binding class's static
// inflate(LayoutInflater) and kept until the fragment's view is destroyed; the next access inflates anew.
package android.viewbinding.library.dialogfragment

import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class DialogFragmentViewBindingDelegate<T : ViewBinding>(
    private val bindingClass: Class<T>,
) : ReadOnlyProperty<DialogFragment, T> {

    private var binding: T? = null

    override fun getValue(thisRef: DialogFragment, property: KProperty<*>): T {
        binding?.let { return it }
        val inflate = bindingClass.getMethod("inflate", LayoutInflater::class.java)
        @Suppress("UNCHECKED_CAST")
        val created = inflate.invoke(null, LayoutInflater.from(thisRef.requireContext())) as T
        binding = created
        thisRef.viewLifecycleOwnerLiveData.observeForever(ViewDestroyedObserver(thisRef))
        return created
    }

    /**
     * Drops the binding when a view that existed is destroyed; a null before any view only means that no view
     * was created yet.
     */
    private inner class ViewDestroyedObserver(
        private val fragment: DialogFragment,
    ) : Observer<LifecycleOwner?> {
        private var hadView = false

        override fun onChanged(value: LifecycleOwner?) {
            if (value != null) {
                hadView = true
            } else if (hadView) {
                binding = null
                fragment.viewLifecycleOwnerLiveData.removeObserver(this)
            }
        }
    }
}

inline fun <reified T : ViewBinding> DialogFragment.viewBinding(): DialogFragmentViewBindingDelegate<T> =
    DialogFragmentViewBindingDelegate(T::class.java)
