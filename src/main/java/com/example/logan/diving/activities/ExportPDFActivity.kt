/*
 * Shows a read-only summary of one dive and turns that summary into a PDF. launch puts the dive id
 * into the intent. onCreate reads it back, loads the dive from Realm and fills the layout's views
 * inside the load callback. A nested lookup fills the partner name, and an anonymous adapter lists
 * the dive's balloons. The export button runs PDFGenerator on rootView behind the write-storage
 * permission check, and onRequestPermissionsResult does the same once the permission prompt has
 * been answered.
 */
package com.example.logan.diving.activities

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.logan.diving.App
import com.example.logan.diving.BaseActivity
import com.example.logan.diving.R
import com.example.logan.diving.adapters.base.BaseRowRecyclerAdapter
import com.example.logan.diving.extensions.depth
import com.example.logan.diving.extensions.diveVisibility
import com.example.logan.diving.extensions.getConditionSrc
import com.example.logan.diving.extensions.getSuitIcon
import com.example.logan.diving.extensions.REQUEST_WRITE_STORAGE_PERMISSION
import com.example.logan.diving.extensions.isPermissionGranted
import com.example.logan.diving.extensions.temperature
import com.example.logan.diving.utils.pdf.PDFGenerator
import dive.number.data.asDisplayDate
import dive.number.data.database.dive.RBalloon
import dive.number.data.database.dive.asLocationTitle
import dive.number.data.database.getDiveAsync
import dive.number.data.database.getFriendUserAsync
import java.util.Locale
import kotlinx.android.synthetic.main.layout_pdf_export_wrapper.*
import model.getConditionAsString
import model.getGasAsString
import model.getMaterialAsString
import model.suitAsString

class ExportPDFActivity : BaseActivity() {
  companion object {
    private const val EXTRA_ID: String = "ExportPDFActivity.ID"

    /**
     * The only entry point shown. The id travels as a Long extra under EXTRA_ID, which onCreate
     * reads back.
     */
    fun launch(context: Context, diveID: Long) {
      val intent = Intent(context, ExportPDFActivity::class.java)
      intent.putExtra(EXTRA_ID, diveID)
      context.startActivity(intent)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.layout_pdf_export_wrapper)

    // If the extra is absent, getLongExtra returns the default, so id 0 is requested.
    val id = intent.getLongExtra(EXTRA_ID, 0)
    // Every view is filled inside this callback, so the layout shows the dive's data only after
    // the asynchronous load returns.
    App.realm.getDiveAsync(id) { dive ->
      number.text = dive.number.toString()
      datePicker.text = dive.date?.asDisplayDate()
      place.text = dive.diveLocation?.asLocationTitle()
      tempTop.temperature(dive.temperatureOfAir, App.measureSystem)
      tempBottom.temperature(dive.temperatureOfWater, App.measureSystem)
      depth.depth(dive.deep, App.measureSystem)
      // diveLength and ballast are truncated by toInt before formatting, so 42.9 is shown as 42.
      time.text = getString(R.string.time_format, dive.diveLength.toInt())
      visibility.diveVisibility(dive)
      ballast.text = getString(R.string.kg_format, dive.ballast.toInt())
      notes.text = dive.notes
      condition.text = dive.condition.getConditionAsString()
      conditionIcon.setImageResource(dive.getConditionSrc())
      suit.text = dive.suit.suitAsString()
      suitIcon.setImageResource(dive.getSuitIcon())
      // A second asynchronous lookup fills the partner name. When no user is found, the "not set"
      // text is shown instead.
      App.realm.getFriendUserAsync(dive.partner) { user ->
        if (user != null) partnerName?.text = "${user.name} ${user.surname}"
        else partnerName?.text = getString(R.string.not_set_message)
      }
      // This adapter has a single row type, and its rows are built once, when the dive arrives.
      balloonsRecyclerView.adapter = object : BaseRowRecyclerAdapter<RecyclerView.ViewHolder>() {
        inner class Row(val balloon: RBalloon) : BaseRowRecyclerAdapter.BaseRow() {
          override fun getItemViewType(): Int = 0
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
          val balloonMaterial: TextView = itemView.findViewById(R.id.balloonMaterial)
          val balloonSize: TextView = itemView.findViewById(R.id.balloonSize)
          val gas: TextView = itemView.findViewById(R.id.gas)
          val pressure: TextView = itemView.findViewById(R.id.pressure)
        }

        init {
          // One Row per balloon, kept in the dive's order. A dive with no balloons leaves the list
          // empty.
          dive.ballons.forEach { displayedRows.add(Row(it)) }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
          val view = LayoutInflater.from(parent.context)
              .inflate(R.layout.layout_pdf_export_block_balloon, parent, false)

          return ViewHolder(view)
        }

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
          val itemHolder = holder as ViewHolder
          // Both casts hold because onCreateViewHolder only creates ViewHolder and the init block
          // only adds Row.
          val item = displayedRows[position] as Row
          val balloon = item.balloon
          itemHolder.balloonMaterial.text = balloon.materialType.getMaterialAsString()
          // Locale.US keeps the number in ASCII digits on any device locale. For example, a
          // volumeType of 12 is shown as "12 L".
          itemHolder.balloonSize.text = String.format(Locale.US, "%d L", balloon.volumeType)
          // Pressures are truncated, not rounded. A start of 200.0 and a finish of 49.9 read "200
          // - 49".
          itemHolder.pressure.text = "${balloon.startPressure.toInt()} - ${balloon.finishPressure.toInt()}"
          itemHolder.gas.text = balloon.gas!!.type.getGasAsString()
        }
      }
    }

    export.setOnClickListener {
      // The same request code is used here so that a permission result comes back to
      // onRequestPermissionsResult.
      isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_WRITE_STORAGE_PERMISSION) {
        // The PDF is generated from rootView, the whole filled layout.
        PDFGenerator.create(this, rootView)
      }
    }

    cancel.setOnClickListener { finish() }
  }

  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    // The request code must match the one passed to isPermissionGranted in the export listener. An
    // empty grantResults array means the request was interrupted, so nothing is generated.
    if (requestCode == REQUEST_WRITE_STORAGE_PERMISSION && grantResults.isNotEmpty() && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
      // This repeats the export step from the click listener, so the export still happens after
      // the user grants the permission.
      PDFGenerator.create(this, rootView)

    }
  }

}
