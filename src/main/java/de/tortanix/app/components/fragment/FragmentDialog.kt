package de.tortanix.app.components.fragment

import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.FragmentActivity

/**
 * The dialog of an AbstractAppFragment shown as a dialog, themed by the fragment.
 */
public class FragmentDialog(
    activity: FragmentActivity,
    @StyleRes theme: Int,
) : AppCompatDialog(activity, theme)
