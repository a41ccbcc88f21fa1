/*
 * Shows the support screen inside a sliding fragment: it inflates the support layout, sets the
 * header title and wires four contact rows so that a tap on each calls supportIntent on the host
 * activity with the matching Support value.
 */
package com.example.logan.diving.ui.support

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.example.logan.diving.R
import com.example.logan.diving.extensions.Support
import com.example.logan.diving.extensions.supportIntent
import com.example.logan.diving.ui.BaseSlidingFragment

class SupportFragment : BaseSlidingFragment() {

    override fun onCreateSlidingView(inflater: LayoutInflater,
                                     container: ViewGroup?,
                                     savedInstanceState: Bundle?): View {

        return inflater.inflate(R.layout.layout_support, container, false)
    }

    /**
     * requireView() has a view by the time this runs. Each lookup below expects its id in that
     * view tree, and the call on the result throws if the id is missing.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.tvHeaderTitle).setText(R.string.support_short)

        requireView().findViewById<LinearLayout>(R.id.telegram).setOnClickListener {
            activity.supportIntent(Support.TELEGRAM)
        }

        requireView().findViewById<LinearLayout>(R.id.facebook).setOnClickListener {
            activity.supportIntent(Support.FACEBOOK)
        }

        requireView().findViewById<LinearLayout>(R.id.whatsapp).setOnClickListener {
            activity.supportIntent(Support.WHATSAPP)
        }

        requireView().findViewById<LinearLayout>(R.id.viber).setOnClickListener {
            activity.supportIntent(Support.VIBER)
        }
    }
}
