/*
 * Lets the user build the dive's list of gas tanks from eight material and size buttons and shows
 * the list in a horizontal RecyclerView. Each button press creates a BalloonModel, adds it to the
 * adapter, saves the adapter's whole list through the view model and reports the new count to a
 * parent CreateDiveFragment when there is one. Deletions reported by the adapter follow the same
 * save-and-report path. While the fragment is resumed, device tilt scrolls the list through
 * GyroscopeObserver.
 */
package com.example.logan.diving.ui.dive.balloons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.logan.diving.App
import com.example.logan.diving.R
import com.example.logan.diving.adapters.BalloonsSelectionAdapter
import com.example.logan.diving.ui.dive.BaseDiveFragment
import com.example.logan.diving.ui.dive.CreateDiveFragment
import com.example.logan.diving.utils.GyroscopeObserver
import com.google.android.material.button.MaterialButton

import dive.number.data.database.dive.INITIAL_PRESSURE_IMPERIAL
import dive.number.data.database.dive.INITIAL_PRESSURE_METRIC
import dive.number.data.database.dive.MAX_PRESSURE_IMPERIAL
import dive.number.data.database.dive.MAX_PRESSURE_METRIC

import model.BalloonModel
import model.DiveGas
import model.DiveMaterial
import model.DiveVolume
import model.GasModel

open class DiveBalloonsFragment : BaseDiveFragment<DiveBalloonsViewModel>(DiveBalloonsViewModel::class.java),
    View.OnClickListener, BalloonsSelectionAdapter.OnBalloonPressedCallback {

    /**
     * Created once per fragment instance, so it outlives a destroyed view; initUI replaces its
     * list from the view model.
     */
    private val adapter: BalloonsSelectionAdapter = BalloonsSelectionAdapter()


    override fun baseOnCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_dive_balloons, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment receives deletions from the adapter and clicks from all eight buttons,
        // which onClick tells apart by view id.
        adapter.setOnBalloonPressedCallback(this)
        requireView().findViewById<MaterialButton>(R.id.steel_10l).setOnClickListener(this)
        requireView().findViewById<MaterialButton>(R.id.steel_12l).setOnClickListener(this)
        requireView().findViewById<MaterialButton>(R.id.steel_15l).setOnClickListener(this)
        requireView().findViewById<MaterialButton>(R.id.steel_18l).setOnClickListener(this)
        requireView().findViewById<MaterialButton>(R.id.aluminium_10l).setOnClickListener(this)
        requireView().findViewById<MaterialButton>(R.id.aluminium_12l).setOnClickListener(this)
        requireView().findViewById<MaterialButton>(R.id.aluminium_15l).setOnClickListener(this)
        requireView().findViewById<MaterialButton>(R.id.aluminium_18l).setOnClickListener(this)
        val linearLayoutManager = LinearLayoutManager(requireActivity())
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = linearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    /**
     * The adapter's list is taken from the repository's getBalloons result, and
     * notifyDataSetChanged redraws every item since no finer change is known.
     */
    override fun initUI(viewModel: DiveBalloonsViewModel, onResume: Boolean) {
        adapter.balloons = viewModel.balloons
        adapter.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        // Scroll the balloon list following the device tilt
        GyroscopeObserver.registerCallbackWithScrollSpeed { speed ->
            requireView().findViewById<RecyclerView>(R.id.recyclerView)?.smoothScrollBy(speed, 0)
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume, so the tilt callback, which calls requireView,
        // does not run while the fragment is paused.
        GyroscopeObserver.unregisterCallback()
    }

    /**
     * Each button id maps to one DiveVolume and one DiveMaterial; an unlisted id adds nothing, but
     * the list is still refreshed.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.aluminium_10l -> addBalloon(DiveVolume.SMALL, DiveMaterial.ALUMINUM)
            R.id.aluminium_12l -> addBalloon(DiveVolume.MEDIUM, DiveMaterial.ALUMINUM)
            R.id.aluminium_15l -> addBalloon(DiveVolume.LARGE, DiveMaterial.ALUMINUM)
            R.id.aluminium_18l -> addBalloon(DiveVolume.EXTRA_LARGE, DiveMaterial.ALUMINUM)
            R.id.steel_10l -> addBalloon(DiveVolume.SMALL, DiveMaterial.STEEL)
            R.id.steel_12l -> addBalloon(DiveVolume.MEDIUM, DiveMaterial.STEEL)
            R.id.steel_15l -> addBalloon(DiveVolume.LARGE, DiveMaterial.STEEL)
            R.id.steel_18l -> addBalloon(DiveVolume.EXTRA_LARGE, DiveMaterial.STEEL)
        }
        adapter.notifyDataSetChanged()
    }



    /**
     * The start pressure uses the MAX_PRESSURE constant and the finish pressure the
     * INITIAL_PRESSURE constant for the current measurement system, both truncated by toInt. The
     * gas is GasModel(0f, DiveGas.AIR).
     */
    private fun addBalloon(volume: DiveVolume, material: DiveMaterial) {
        val imperial = App.isImperialMeasureSystem
        val startPressure = if (imperial) MAX_PRESSURE_IMPERIAL else MAX_PRESSURE_METRIC
        val finishPressure = if (imperial) INITIAL_PRESSURE_IMPERIAL else INITIAL_PRESSURE_METRIC
        adapter.addBalloon(
            BalloonModel(
            material,
            volume,
            GasModel(0f, DiveGas.AIR),
            startPressure.toInt(),
            finishPressure.toInt()
        ))
        adapter.notifyDataSetChanged()
        // The whole adapter list is saved, not just the new item, so the repository holds what the
        // list shows; the parent then receives the new size.
        viewModel.setBalloons(adapter.balloons)
        (parentFragment as? CreateDiveFragment)?.onBalloonsChanged(adapter.balloons.size)
    }

    /**
     * Saves the adapter's list as it stands when the callback arrives and passes its size to the
     * parent, as after an addition.
     */
    override fun onBalloonDeleted(balloon: BalloonModel) {
        viewModel.setBalloons(adapter.balloons)
        adapter.notifyDataSetChanged()
        (parentFragment as? CreateDiveFragment)?.onBalloonsChanged(adapter.balloons.size)
    }
}
