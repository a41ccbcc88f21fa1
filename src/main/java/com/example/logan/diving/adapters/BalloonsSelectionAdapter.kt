/*
 * Shows a list of balloons as tappable tiles, each sized by its volume and styled by its material.
 * Tapping a tile removes that balloon from the adapter's list and reports it to the registered
 * callback. getBalloonViewSize turns a volume into a dimension in pixels, and the gas pressure
 * list uses it too. The owner must register the callback before any tap and adds balloons with
 * addBalloon.
 */
package com.example.logan.diving.adapters

import android.content.Context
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
import model.DiveVolume
import model.apiCode
import java.util.Locale

/**
 * The when covers every DiveVolume value with no else, so adding a volume needs a new branch here;
 * getDimension returns pixels already scaled for the screen density.
 */
fun getBalloonViewSize(context: Context, balloon: BalloonModel): Float = when (balloon.volume) {
    DiveVolume.SMALL -> context.resources.getDimension(R.dimen.balloon_size_small)
    DiveVolume.MEDIUM -> context.resources.getDimension(R.dimen.balloon_size_medium)
    DiveVolume.LARGE -> context.resources.getDimension(R.dimen.balloon_size_large)
    DiveVolume.EXTRA_LARGE -> context.resources.getDimension(R.dimen.balloon_size_extra_large)
}

class BalloonsSelectionAdapter : RecyclerView.Adapter<BalloonsSelectionAdapter.ViewHolder>() {

    /**
     * Because this is lateinit, a tap before setOnBalloonPressedCallback is called throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onBalloonPressedCallback: OnBalloonPressedCallback
    var balloons = arrayListOf<BalloonModel>()

    interface OnBalloonPressedCallback {
        fun onBalloonDeleted(balloon: BalloonModel)
    }

    fun setOnBalloonPressedCallback(onBalloonPressedCallback: OnBalloonPressedCallback) {
        this.onBalloonPressedCallback = onBalloonPressedCallback
    }

    fun addBalloon(balloon: BalloonModel) {
        // Index 0 puts the newest balloon first; no change notification is sent from this method.
        balloons.add(0, balloon)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.balloon_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val res = holder.itemView.resources
        val balloon = balloons[position]

        holder.layout.size(getBalloonViewSize(holder.itemView.context, balloon))

        // %d needs an integer from apiCode, and Locale.US keeps Western digits, so a code of 12
        // shows as 12 l.
        holder.volume.text = String.format(Locale.US, "%d l", balloon.volume.apiCode())
        holder.type.text = when (balloon.material) {
            DiveMaterial.ALUMINUM -> res.getString(R.string.alum)
            else -> res.getString(R.string.steel)
        }

        if (balloon.material == DiveMaterial.STEEL) {
            holder.layout.background = res.getDrawable(R.drawable.white_border_steel_balloon_shape)
        } else {
            holder.layout.background = res.getDrawable(R.drawable.white_border_aluminium_balloon_shape_horizontal)
        }

        holder.layout.setOnClickListener {
            // This removes the first element equal to the captured balloon rather than the element
            // at the bound position, and sends no change notification before the callback runs.
            balloons.remove(balloon)
            onBalloonPressedCallback.onBalloonDeleted(balloon)
        }
    }

    override fun getItemCount(): Int = balloons.size

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: LinearLayout = itemView.findViewById(R.id.layout)
        var volume: TextView = itemView.findViewById(R.id.volume)
        var type: TextView = itemView.findViewById(R.id.type)
    }
}
