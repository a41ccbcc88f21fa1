/*
 * Keypad screen for entering the starting dive number. Each digit key pushes onto a stack and
 * redraws the display, and a fifth digit wipes the whole entry. OK turns the stack into an Int,
 * stores it in App.startingDiveNumber and dismisses the screen with a circular animation. Both OK
 * and Cancel end by running the optional callback. Only OK pops the back stack.
 */
package com.example.logan.diving.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.example.logan.diving.App
import com.example.logan.diving.R
import com.example.logan.diving.extensions.circularDismissAnimation
import com.example.logan.diving.extensions.hide
import com.example.logan.diving.extensions.visible
import com.example.logan.diving.utils.AnimationUtils
import com.google.android.material.button.MaterialButton

import java.util.Stack

class EnteringDiveNumberFragment : BaseFragment() {

    companion object {

        /**
         * The bundle built from the given view is what the reveal animation reads back from
         * arguments in baseOnCreateView.
         */
        fun instance(view: View): EnteringDiveNumberFragment {
            return EnteringDiveNumberFragment().apply {
                arguments = AnimationUtils.AnimationSetting.createBundleWithKey(view)
            }
        }

    }

    /**
     * Digits in the order typed, one per entry; show and save read them by index from bottom to
     * top.
     */
    private val numbers = Stack<String>()

    override fun baseOnCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_starting_diving_number, container, false).also { view ->
        AnimationUtils.registerCircularRevealAnimation(view, arguments)
        // The empty listener consumes clicks so they do not reach views underneath.
        view.setOnClickListener {
            // do nothing
        }
    }

    /**
     * Held only in this instance, not in the arguments, so a recreated fragment has no callback
     * until it is set again.
     */
    private var onDiveNumberSetCallback: (() -> Unit)? = null

    fun setOnDiveNumberSetCallback(callback: () -> Unit) {
        onDiveNumberSetCallback = callback
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When a number is not required, the display starts with the current value, for example
        // "#12", and Cancel is shown.
        if (App.isRequireProvideDivingNumber.not()) {
            requireView().findViewById<TextView>(R.id.number).apply {
                text = "#${App.startingDiveNumber}"
            }
        }

        requireView().findViewById<TextView>(R.id.cancel).apply {
            visible(App.isRequireProvideDivingNumber.not())
        }

        requireView().findViewById<TextView>(R.id.cancel).setOnClickListener {
            // Cancel hides the view and runs the callback without popping the back stack and
            // without changing App.startingDiveNumber.
            circularDismissAnimation(it) {
                view.hide()
                onDiveNumberSetCallback?.invoke()
            }
        }

        requireView().findViewById<MaterialButton>(R.id.num_1).setOnClickListener {
            numbers.push("1")
            show()
        }

        requireView().findViewById<MaterialButton>(R.id.num_2).setOnClickListener {
            numbers.push("2")
            show()
        }

        requireView().findViewById<MaterialButton>(R.id.num_3).setOnClickListener {
            numbers.push("3")
            show()
        }

        requireView().findViewById<MaterialButton>(R.id.num_4).setOnClickListener {
            numbers.push("4")
            show()
        }

        requireView().findViewById<MaterialButton>(R.id.num_5).setOnClickListener {
            numbers.push("5")
            show()
        }

        requireView().findViewById<MaterialButton>(R.id.num_6).setOnClickListener {
            numbers.push("6")
            show()
        }

        requireView().findViewById<MaterialButton>(R.id.num_7).setOnClickListener {
            numbers.push("7")
            show()
        }

        requireView().findViewById<MaterialButton>(R.id.num_8).setOnClickListener {
            numbers.push("8")
            show()
        }

        requireView().findViewById<MaterialButton>(R.id.num_9).setOnClickListener {
            numbers.push("9")
            show()
        }

        requireView().findViewById<MaterialButton>(R.id.num_0).setOnClickListener {
            // A zero is ignored as the first digit, so the entry never has a leading zero.
            if (numbers.isEmpty()) {
                return@setOnClickListener;
            }

            numbers.push("0")
            show()
        }

        requireView().findViewById<MaterialButton>(R.id.clear).setOnClickListener {
            numbers.clear()
            // Clearing leaves the display empty, without the "#" prefix that show adds.
            requireView().findViewById<TextView>(R.id.number).apply {
                text = null
            }
        }

        requireView().findViewById<MaterialButton>(R.id.num_ok).setOnClickListener {
            save()
        }
    }

    private fun show() {
        // The limit is four digits: pressing 1, 2, 3, 4 shows "#1234", and a fifth press clears
        // the stack and display, so that digit is lost too.
        if (numbers.size > 4) {
            numbers.clear()
            requireView().findViewById<TextView>(R.id.number).apply {
                text = null
            }
        } else {
            val builder = StringBuilder("#")

            repeat(numbers.size) {
                builder.append(numbers[it])
            }

            requireView().findViewById<TextView>(R.id.number).apply {
                text = builder.toString()
            }
        }
    }

    private fun save() {
        val builder = StringBuilder()

        repeat(numbers.size) {
            builder.append(numbers[it])
        }

        // With at most four digits and no leading zero, the text always parses; for example, stack
        // 4, 2 gives 42. An empty entry saves 1.
        val number = if (builder.isNotEmpty()) {
            builder.toString().toInt()
        } else {
            1
        }

        App.startingDiveNumber = number

        requireView().findViewById<MaterialButton>(R.id.num_ok).apply {
             circularDismissAnimation(this) {
                 // The fragment's view may already be gone when the animation finishes, so hide is
                 // skipped on null.
                 view?.hide()
                 activity.popBackStack()
                 onDiveNumberSetCallback?.invoke()
             }
        }
    }

}
