/*
 * Builds the rows of a location list. Up to two pinned rows, for the closest and the latest place,
 * can sit at the top, followed by one row per cluster or search result and a trailing "add
 * location" row. Rows live in the base class's displayedRows, and each LocationRow carries its own
 * view type, which onBindViewHolder switches on. All types share one layout, so each branch sets
 * its own texts, visibility and click listener. Selections and create requests go out through
 * Callback.
 */
package com.example.logan.diving.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.logan.diving.App
import com.example.logan.diving.R
import com.example.logan.diving.adapters.base.BaseRowRecyclerAdapter
import com.example.logan.diving.extensions.hide
import com.example.logan.diving.extensions.show
import com.example.logan.diving.utils.map.DefaultSpotCluster
import model.LocationModel
import javax.inject.Inject

/**
 * View types returned by LocationRow and switched on in onBindViewHolder.
 */
private const val TYPE_DEFAULT = 1

private const val TYPE_CLOSEST_LOCATION = 2

private const val TYPE_LATEST_LOCATION = 3

private const val TYPE_ADD_LOCATION = 4

class RecyclerAdapterLocations @Inject constructor() : BaseRowRecyclerAdapter<RecyclerAdapterLocations.ViewHolder>() {

    /**
     * Kept so that setDisplayedClusters can put the pinned rows back after clearing.
     */
    private var closestLocation: LocationModel? = null
    private var latestLocation: LocationModel? = null

    /**
     * Nullable, so clicks do nothing while no callback is set.
     */
    private var callback: Callback? = null

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    /**
     * location is null for the add-location row.
     */
    class LocationRow(private val viewType: Int, val location: LocationModel? = null) : BaseRowRecyclerAdapter.BaseRow() {
        override fun getItemViewType() = viewType
    }

    /**
     * Clears the rows, then re-inserts the closest row and then the latest row, each at index 0,
     * so the latest ends up above the closest. The clusters are added after them and the add row
     * last. With closest C, latest L and clusters A and B, the rows should read L, C, A, B, add. A
     * null list leaves only the pinned rows and the add row.
     */
    fun setDisplayedClusters(clusters: List<DefaultSpotCluster>?) {
        clear()
        closestLocation?.let(this::setClosestLocation)
        latestLocation?.let(this::setLatestLocation)
        clusters?.forEach { cluster -> add(LocationRow(TYPE_DEFAULT, cluster.location)) }
        add(LocationRow(TYPE_ADD_LOCATION))
        notifyDataSetChanged()

    }

    /**
     * Drops the pinned rows without forgetting them, so a later setDisplayedClusters restores
     * them.
     */
    fun displaySearchSpotLocations(locations: List<LocationModel>) {
        clear()
        locations.forEach { location ->
            add(LocationRow(TYPE_DEFAULT, location))
        }
        add(LocationRow(TYPE_ADD_LOCATION))
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.row_location_info, parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context

        val viewType = getItemViewType(position)
        // The cast expects every displayed row to be a LocationRow.
        val location = (displayedRows[position] as LocationRow).location

        // Every branch re-sets visibility and the listener, because a recycled holder still keeps
        // whatever state its last binding left.
        when (viewType) {
            TYPE_CLOSEST_LOCATION -> {
                holder.locationDescription.show()
                holder.bottomSheetTopTV.show()
                holder.image.setImageDrawable(context.resources.getDrawable(R.drawable.ic_dive_places_search))
                holder.bottomSheetTopTV.text = context.getString(R.string.nearest_diving_place)
                holder.bottomSheetLocationName.text = location?.title
                holder.locationDescription.text = location?.region
                holder.itemView.setOnClickListener { callback?.onLocationSelected(location) }
            }
            TYPE_DEFAULT -> bindRowDefault(holder, context, location)
            TYPE_LATEST_LOCATION -> {
                holder.locationDescription.show()
                holder.bottomSheetTopTV.show()
                holder.image.setImageDrawable(context.resources.getDrawable(R.drawable.ic_dive_places_search))
                holder.bottomSheetTopTV.text = context.getString(R.string.last_diving_place)
                holder.bottomSheetLocationName.text = location?.title
                holder.locationDescription.text = location?.region
                holder.itemView.setOnClickListener { callback?.onLocationSelected(location) }
            }
            TYPE_ADD_LOCATION -> {
                holder.locationDescription.hide()
                holder.bottomSheetTopTV.hide()

                // Connectivity is read only at bind time, so the text will not change until this
                // row is rebound.
                if (App.isNetworkAvailable) {
                    holder.bottomSheetLocationName.setText(R.string.add_diving_place)
                    holder.itemView.setOnClickListener { callback?.onCreateNewLocation() }
                } else {
                    holder.bottomSheetLocationName.setText(R.string.to_create_location_internet_needed)
                    // An empty listener replaces the previous one, so clicking does nothing while
                    // offline.
                    holder.itemView.setOnClickListener { }
                }
                holder.image.setImageDrawable(context.resources.getDrawable(R.drawable.ic_plus))
            }
        }
    }

    /**
     * Same as the pinned rows but without a top label text.
     */
    private fun bindRowDefault(
        holder: ViewHolder,
        context: Context,
        location: LocationModel?
    ) {
        holder.locationDescription.show()
        holder.bottomSheetTopTV.show()
        holder.image.setImageDrawable(context.resources.getDrawable(R.drawable.ic_dive_places_search))
        holder.bottomSheetLocationName.text = location?.title
        holder.locationDescription.text = location?.region
        holder.itemView.setOnClickListener { callback?.onLocationSelected(location) }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var image: ImageView = itemView.findViewById(R.id.image)
        var bottomSheetTopTV: TextView = itemView.findViewById(R.id.locationExtraInfo)
        var bottomSheetLocationName: TextView = itemView.findViewById(R.id.locationName)
        var locationDescription: TextView = itemView.findViewById(R.id.locationDescription)
    }

    /**
     * Adds straight to displayedRows without notifying, so a caller outside setDisplayedClusters
     * must refresh the list itself.
     */
    fun setClosestLocation(location: LocationModel) {
        // Drop the first existing closest-location row, if any
        val iterator = displayedRows.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().getItemViewType() == TYPE_CLOSEST_LOCATION) {
                iterator.remove()
                break
            }
        }
        this.closestLocation = location
        // Inserted at index 0, so it sits above any existing latest row.
        displayedRows.add(0, LocationRow(TYPE_CLOSEST_LOCATION, location))
    }

    /**
     * Same as setClosestLocation, and it also leaves the notify to the caller.
     */
    fun setLatestLocation(location: LocationModel) {
        // Drop the first existing latest-location row, if any
        val iterator = displayedRows.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().getItemViewType() == TYPE_LATEST_LOCATION) {
                iterator.remove()
                break
            }
        }
        this.latestLocation = location
        displayedRows.add(0, LocationRow(TYPE_LATEST_LOCATION, location))
    }

    /**
     * onLocationSelected may receive null if a row was built without a location.
     */
    interface Callback {
        fun onCreateNewLocation()
        fun onLocationSelected(location: LocationModel?)
    }
}
