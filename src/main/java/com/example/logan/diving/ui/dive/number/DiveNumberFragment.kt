package com.example.logan.diving.ui.dive.number

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import com.example.logan.diving.R
import com.example.logan.diving.extensions.after
import com.example.logan.diving.ui.dive.BaseDiveFragment

import dive.number.data.DisplayDateType
import dive.number.data.asDisplayDate

import java.util.Calendar

/**
 * Dive number and date screen; also the base for the edit variant, which is why it is open.
 */
open class DiveNumberFragment : BaseDiveFragment<DiveNumberViewModel>(DiveNumberViewModel::class.java) {

    override fun baseOnCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_dive_number, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every edit is stored at once; an empty or unreadable field leaves the stored number.
        view.findViewById<EditText>(R.id.diveNumber).after { text ->
            text.toIntOrNull()?.let { viewModel.setNumber(it) }
        }
        // Tapping the date opens the picker; the date field itself is not edited by typing.
        view.findViewById<TextView>(R.id.diveDate).setOnClickListener { pickDate() }
    }

    override fun initUI(viewModel: DiveNumberViewModel, onResume: Boolean) {
        // Reading the number stores the next log number when the dive has none, so just showing
        // this screen can change the repository.
        requireView().findViewById<EditText>(R.id.diveNumber).apply {
            // Set only when it differs, so a resume does not move the cursor while typing.
            val number = viewModel.getNumber().toString()
            if (text.toString() != number) {
                setText(number)
                // Puts the caret after the last digit, e.g. after the 2 of "12".
                setSelection(number.length)
            }
        }
        requireView().findViewById<TextView>(R.id.diveDate).text =
            viewModel.getDate().asDisplayDate(DisplayDateType.USER)
    }

    /**
     * Changes the day only; the time of day of the stored date is kept.
     */
    private fun pickDate() {
        val calendar = Calendar.getInstance().apply { time = viewModel.getDate() }
        // Calendar and DatePickerDialog both count months from 0, so year, month and day pass
        // between them unchanged.
        DatePickerDialog(requireContext(), { _, year, month, dayOfMonth ->
            calendar.set(year, month, dayOfMonth)
            viewModel.setDate(calendar.time)
            // Redraws the screen so the newly stored date appears at once.
            initUI(viewModel, true)
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }
}
