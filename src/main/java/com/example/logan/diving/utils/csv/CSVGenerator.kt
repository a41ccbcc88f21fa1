/*
 * Exports the dives from readDivesAsync to a CSV file at the root of external storage and opens a
 * share action for it. init starts the asynchronous read, and its callback hands the list to
 * generateCSV. generateCSV writes a header row, then one row per dive: 13 dive columns followed by
 * 6 balloon columns filled by insertBalloonsCells. Any failure is printed and reported with a
 * short toast instead of being rethrown.
 */
package com.example.logan.diving.utils.csv

import android.content.Context
import android.os.Environment
import android.widget.Toast
import com.example.logan.diving.App
import com.example.logan.diving.R
import com.example.logan.diving.extensions.shareFile
import com.example.logan.diving.extensions.withFractionDefault
import com.example.logan.diving.utils.getConditionLocalized
import com.example.logan.diving.utils.suitLocalized
import com.example.logan.diving.utils.volumeLocalized
import com.opencsv.CSVWriter
import dive.number.data.asDisplayDate
import dive.number.data.database.dive.RBalloon
import dive.number.data.database.dive.RDive
import dive.number.data.database.dive.asLocationTitle
import dive.number.data.database.getFriendUser
import dive.number.data.database.readDivesAsync
import model.getGasAsString
import model.getMaterialAsString
import java.io.File
import java.io.FileWriter

object CSVGenerator {

    /**
     * There are 19 headers: the first 13 match the dive cells built in generateCSV and the last 6
     * match insertBalloonsCells, so a new column must be added in both places in the same order.
     */
    private val titles = arrayOf("Date",
                                 "Deep",
                                 "Dive length",
                                 "Visibility",
                                 "Ballast",
                                 "Condition",
                                 "Suit",
                                 "Surface temperature",
                                 "Depth temperature",
                                 "Partner",
                                 "Spot latitude",
                                 "Spot longitude",
                                 "Spot title",
                                 "Balloon Material",
                                 "Balloon Volume",
                                 "Gas",
                                 "Concentration",
                                 "Pressure start",
                                 "Pressure finish")

    fun init(context: Context) {
        // Nothing is written until the callback delivers the list; an empty list yields a file
        // holding only the header row.
        App.realm.readDivesAsync {
            generateCSV(context, it)
        }
    }

    private fun generateCSV (context: Context, dives: List<RDive>) {
        try {
            val path = Environment.getExternalStorageDirectory().absolutePath +
                    File.separator +
                    "divenumber.csv";
            val fileWrite = File(path)
            // createNewFile returns false rather than failing when the file exists, and FileWriter
            // then truncates it, so each export overwrites the previous one.
            fileWrite.createNewFile()
            val fileWriter = FileWriter(fileWrite)
            val writer = CSVWriter(fileWriter)
            val data = ArrayList<Array<out String?>>()
            // Because data is a list of arrays, += adds titles as a single row rather than as
            // separate strings.
            data+=titles
            for (dive in dives) {
                val row = ArrayList<String?>()
                row.add(dive.date?.asDisplayDate())
                row.add(dive.deep.withFractionDefault())
                // The length is truncated to Int before formatting, so 42.8 prints as 42.
                row.add(context.getString(R.string.time_format, dive.diveLength.toInt()))
                row.add(dive.visibility.withFractionDefault())
                row.add(dive.ballast.withFractionDefault())
                row.add(dive.condition.getConditionLocalized(context.resources))
                row.add(dive.suit.suitLocalized(context.resources))
                row.add(dive.temperatureOfAir.withFractionDefault())
                row.add(dive.temperatureOfWater.withFractionDefault())
                // add always returns true, so the elvis branch runs only when no friend user is
                // found; either way the row gets exactly one Partner cell.
                App.realm.getFriendUser(dive.partner)?.run {
                    row.add("$name $surname")
                }?:run {
                    row.add("")
                }
                // Three empty cells stand in for a missing location so that later columns stay
                // aligned.
                dive.diveLocation?.run {
                    row.add(latitude.toString())
                    row.add(longitude.toString())
                    row.add(asLocationTitle())
                }?:run {
                    row.add("")
                    row.add("")
                    row.add("")
                }
                // With no balloons the row ends after 13 cells, shorter than the header; with one
                // balloon it has all 19.
                when(dive.ballons.size) {
                    0 -> {
                        data.add(row.toTypedArray())
                    }
                    1 -> {
                        insertBalloonsCells(row, dive.ballons[0], context)
                        data.add(row.toTypedArray())
                    }
                    else -> {
                        insertBalloonsCells(row, dive.ballons[0], context)
                        data.add(row.toTypedArray())
                        // Index 0 already went into the dive row, so only later balloons get rows
                        // of their own; a dive with 3 balloons produces 3 rows.
                        dive.ballons.forEachIndexed { index, ballon ->
                            if (index > 0) {
                                // Extra balloons get their own row with the dive columns filled by "-"
                                val emptyRow = ArrayList<String?>()
                                // The range 0..12 is inclusive, giving 13 placeholders, one per
                                // dive column.
                                for (i in 0..12) {
                                    emptyRow.add("-")
                                }
                                insertBalloonsCells(emptyRow, ballon, context)
                                data.add(emptyRow.toTypedArray())
                            }
                        }
                    }
                }
            }
            writer.writeAll(data)
            // close flushes and closes the underlying FileWriter, so the file is complete before
            // it is shared.
            writer.close()
            context.shareFile(fileWrite, "text/csv")
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception, from file access through formatting, ends the export with this
            // generic error toast.
            Toast.makeText(context, R.string.unknown_error_occur, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Appends exactly 6 cells in header order: material, volume, gas, concentration, start
     * pressure and finish pressure.
     */
    private fun insertBalloonsCells(cells: ArrayList<String?>, ballon: RBalloon, context: Context) {
        cells.add(ballon.materialType.getMaterialAsString())
        cells.add(ballon.volumeType.volumeLocalized(context.resources))
        // With no gas the gas and concentration cells are left empty, so the pressures stay under
        // their headers.
        ballon.gas?.run {
            cells.add(type.getGasAsString())
            cells.add(concentration.withFractionDefault())
        }?:run {
            cells.add("")
            cells.add("")
        }
        cells.add(ballon.startPressure.withFractionDefault())
        cells.add(ballon.finishPressure.withFractionDefault())
    }
}
