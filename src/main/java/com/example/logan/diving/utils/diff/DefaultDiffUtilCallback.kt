/*
 * DiffUtil item callback that leaves both checks to the items. isItemSame decides whether two
 * entries are the same item, and isContentSame decides whether a matched item changed.
 */
package com.example.logan.diving.utils.diff

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.example.logan.diving.model.DiffEquals

/**
 * Diffs list items through their own DiffEquals answers.
 */
class DefaultDiffUtilCallback<T : DiffEquals> : DiffUtil.ItemCallback<T>() {

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem.isItemSame(newItem)

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem.isContentSame(newItem)
}
