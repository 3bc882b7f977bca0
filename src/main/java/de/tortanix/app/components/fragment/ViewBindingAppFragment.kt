package de.tortanix.app.components.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import de.tortanix.log.LoggerDelegate
import de.tortanix.log.logger

/**
 * A fragment whose view is the root of its view binding. Subclasses provide the binding, mostly
 * through a binding delegate.
 */
public abstract class ViewBindingAppFragment : AbstractAppFragment() {

    public abstract val viewBinding: ViewBinding

    @Suppress("LeakingThis")
    protected val log: LoggerDelegate by logger(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = viewBinding.root
}
