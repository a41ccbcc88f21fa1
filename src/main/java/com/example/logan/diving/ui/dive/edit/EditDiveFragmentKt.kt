@file:JvmName("EditDiveFragmentKt")

package com.example.logan.diving.ui.dive.edit

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.fragment.app.Fragment

/**
 * Uses the theme-less Resources.getColor overload, so theme-dependent color attributes are not
 * resolved.
 */
@ColorInt
fun Fragment.color(@ColorRes resId: Int): Int = resources.getColor(resId)
