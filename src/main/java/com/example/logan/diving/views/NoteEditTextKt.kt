@file:JvmName("NoteEditTextKt")

package com.example.logan.diving.views

import android.graphics.Color

/**
 * Characters that end a tag word; '#' itself is handled separately.
 */
val separators = arrayListOf(' ', '.', ',', '\n')
val blue = Color.parseColor("#0052AA")
