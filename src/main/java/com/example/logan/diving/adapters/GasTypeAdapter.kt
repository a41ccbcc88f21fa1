/*
 * Shows dive tanks as selectable RecyclerView rows, with exactly one selected position kept in
 * index. Binding picks each row's background from three things: whether the gas is AIR, whether
 * the material is STEEL, and whether the row is the selected one. A click moves the selection,
 * rebinds every row, and then calls the selection callback. setBalloonGasType later edits the
 * selected tank's gas in place.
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
import model.DiveGas
import model.DiveMaterial
import model.apiCode
import java.util.Locale

class GasTypeAdapter : RecyclerView.Adapter<GasTypeAdapter.ViewHolder>() {

    /**
     * Starts at 0, so the first tank is drawn as selected before any click.
     */
    private var index = 0
    /**
     * Declared lateinit, so clicking a row before setOnBalloonSelected has been called throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onBalloonSelected: (BalloonModel) -> Unit

    private var balloons: List<BalloonModel> = ArrayList()

    fun setOnBalloonSelected(onBalloonSelected: (BalloonModel) -> Unit) {
        this.onBalloonSelected = onBalloonSelected
    }

    /**
     * Swaps the list without notifying and without resetting index, so the caller must refresh the
     * adapter.
     */
    fun setBalloons(balloons: List<BalloonModel>) {
        this.balloons = balloons
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.balloon_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        val resources = context.resources
        val balloonModel = balloons[position]

        // Locale.US keeps the number in ASCII digits whatever the device locale is, so the text
        // reads like "12 l".
        holder.volume.text = String.format(Locale.US, "%d l", balloonModel.volume.apiCode())
        holder.layout.size(getBalloonViewSize(holder.itemView.context, balloonModel))

        // Any material other than ALUMINUM is labelled steel.
        holder.type.text = when (balloonModel.material) {
            DiveMaterial.ALUMINUM -> resources.getString(R.string.alum)
            else -> resources.getString(R.string.steel)
        }
        val isSelectedPosition = index == position

        // Any gas other than AIR gets a nitrox drawable, and any material other than STEEL gets an
        // aluminium drawable.
        if (balloonModel.gas.type == DiveGas.AIR) {
            holder.layout.background = if (balloonModel.material == DiveMaterial.STEEL) {
                if (isSelectedPosition) resources.getDrawable(R.drawable.steel_air_checked) else resources.getDrawable(R.drawable.steel_air_unchecked)
            } else {
                if (isSelectedPosition) resources.getDrawable(R.drawable.aluminium_air_checked) else resources.getDrawable(R.drawable.aluminium_air_unchecked)
            }
        } else {
            holder.layout.background = if (balloonModel.material == DiveMaterial.STEEL) {
                if (isSelectedPosition) resources.getDrawable(R.drawable.steel_nitrox_checked) else resources.getDrawable(R.drawable.steel_nitrox_unchecked)
            } else {
                if (isSelectedPosition) resources.getDrawable(R.drawable.aluminium_nitrox_checked) else resources.getDrawable(R.drawable.aluminium_nitrox_unchecked)
            }
        }
        holder.layout.setOnClickListener {
            // Reads adapterPosition at click time rather than the bound position, so the selection
            // stays correct if rows have shifted since binding.
            index = holder.adapterPosition
            // Rebinds all rows so the previously selected row loses its checked background.
            notifyDataSetChanged()
            onBalloonSelected(balloonModel)
        }
    }

    override fun getItemCount() = balloons.size

    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        var layout: LinearLayout = itemView.findViewById(R.id.layout)
        var volume: TextView = itemView.findViewById(R.id.volume)
        var type: TextView = itemView.findViewById(R.id.type)
    }

    /**
     * Returns null when the list is empty or index is past its end.
     */
    fun currentBalloon(): BalloonModel? = balloons.getOrNull(index)

    fun setBalloonGasType(gasType: DiveGas) {
        currentBalloon()?.run {
            gas.type = gasType
            // Switching to NITROX resets concentration to 21, and any other type sets it to 0.
            gas.concentration = if (gasType == DiveGas.NITROX) 21f else 0f
            // Only the selected row is rebound. Nothing happens when there is no current tank.
            notifyItemChanged(index)
        }
    }
}
