/*
 * Keeps an ordered list of row objects for a RecyclerView adapter, and each row supplies its own
 * view type. Subclasses still create and bind the view holders.
 */
package com.example.logan.diving.adapters.base

import androidx.recyclerview.widget.RecyclerView

abstract class BaseRowRecyclerAdapter<T : RecyclerView.ViewHolder> : RecyclerView.Adapter<T>() {
    protected val displayedRows: ArrayList<BaseRow> = arrayListOf()

    fun add(row:BaseRow) {
        displayedRows.add(row)
    }

    fun addAll(rows: Collection<BaseRow>) {
        displayedRows.addAll(rows)
    }

    override fun getItemCount(): Int = displayedRows.size

    /**
     * This is final so the view type always comes from the row at that position. The position must
     * be below getItemCount.
     */
    final override fun getItemViewType(position: Int): Int = displayedRows[position].getItemViewType()

    fun isEmpty(): Boolean = displayedRows.isEmpty()

    open fun clear() = displayedRows.clear()

    abstract class BaseRow {
        abstract fun getItemViewType(): Int
    }
}
