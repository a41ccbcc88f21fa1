/*
 * Shows a fixed list of eleven rows in a RecyclerView, and every row displays the same current
 * query text. Setting query rebinds all rows, so the list follows whatever text the notes input
 * last reported.
 */
package com.example.logan.diving.ui.dive.notes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.logan.diving.R
import com.example.logan.diving.adapters.base.BaseRowRecyclerAdapter

class AdapterMarinLife: BaseRowRecyclerAdapter<AdapterMarinLife.ViewHolder>() {

    /**
     * Every row binds this same value, so one assignment changes all eleven rows at once. A null
     * query leaves each name TextView empty.
     */
    var query: String? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    init {
        // The range 0..10 is inclusive, so this adds 11 rows, not 10.
        for (i in 0..10) {
            add(Row())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.row_marin_life, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.name.text = query
    }

    class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.name)
    }

    class Row: BaseRowRecyclerAdapter.BaseRow() {
        /**
         * With a single view type of 0, onCreateViewHolder can ignore viewType and always inflate
         * row_marin_life.
         */
        override fun getItemViewType(): Int {
            return 0
        }
    }
}
