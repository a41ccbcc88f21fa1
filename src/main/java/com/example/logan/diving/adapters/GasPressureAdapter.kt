/*
 * Shows the balloons as a single-choice list in which the row at index current is drawn with a
 * checked background. A tap moves current to the tapped row, passes that balloon to the
 * constructor callback and rebinds every row, so the old choice redraws unchecked. setBalloons
 * only swaps the list reference, and current keeps its value across swaps.
 */
package com.example.logan.diving.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.logan.diving.R
import com.example.logan.diving.extensions.size
import model.BalloonModel
import model.DiveMaterial
import model.apiCode
import java.util.Locale

class GasPressureAdapter(val callback: (BalloonModel) -> Unit) : RecyclerView.Adapter<GasPressureAdapter.ViewHolder>() {

    private var balloons: List<BalloonModel> = arrayListOf()

    fun setBalloons(balloons: List<BalloonModel>) {
        this.balloons = balloons
    }
    /**
     * This starts at 0, so the first balloon counts as chosen before any tap; setBalloons does not
     * reset it.
     */
    private var current = 0

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: LinearLayout = itemView.findViewById(R.id.layout)
        var volume: TextView = itemView.findViewById(R.id.volume)
        var type: TextView = itemView.findViewById(R.id.type)
    }

    /**
     * Returns null when the list has no item at current, for example when current is 3 and the
     * list has 2 items, or when the list is empty.
     */
    fun currentBalloon(): BalloonModel? = balloons.getOrNull(current)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.balloon_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val res = holder.itemView.context.resources
        val balloon = balloons[position]

        holder.volume.text = String.format(Locale.US, "%d L", balloon.volume.apiCode())
        holder.layout.size(getBalloonViewSize(holder.itemView.context, balloon))
        holder.type.text = when (balloon.material) {
            DiveMaterial.ALUMINUM -> res.getString(R.string.alum)
            else -> res.getString(R.string.steel)
        }

        // With current set to 2, only the row bound at position 2 gets a checked drawable; the
        // material then picks the steel or aluminium version.
        val checked = current == position

        if (balloon.material == DiveMaterial.STEEL) {
            holder.layout.background = if (checked) {
                res.getDrawable(R.drawable.steel_air_checked)
            } else {
                res.getDrawable(R.drawable.steel_air_unchecked)
            }
        } else {
            holder.layout.background = if (checked) {
                res.getDrawable(R.drawable.aluminium_air_checked)
            } else {
                res.getDrawable(R.drawable.aluminium_air_unchecked)
            }
        }

        holder.layout.setOnClickListener {
            // Reads the holder's live position rather than the bound position, which may be stale
            // after items move; until the list is laid out again after the full refresh it is
            // unknown, and the tap is ignored.
            if (holder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            current = holder.adapterPosition
            callback(balloons[current])
            // A full refresh is used because two rows change, the newly chosen one and the
            // previously checked one, whose position is not stored anywhere.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = balloons.size
}
