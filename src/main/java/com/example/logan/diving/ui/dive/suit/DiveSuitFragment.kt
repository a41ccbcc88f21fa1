/*
 * Shows four suit choices as tappable rows and keeps the chosen one tinted white while the others
 * stay blue. onViewCreated connects each row to onClick and collects the four images in
 * imagesList. initUI and setCurrentSuit both go through highlightSelectedSuit, which reads the
 * suit back from the view model. A tap stores the suit, re-tints the images, and then asks the
 * parent fragment to move on if the parent implements CreateDiveFragmentCallback.
 */
package com.example.logan.diving.ui.dive.suit

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import com.example.logan.diving.R
import com.example.logan.diving.extensions.color
import com.example.logan.diving.ui.dive.BaseDiveFragment
import com.example.logan.diving.ui.dive.CreateDiveFragmentCallback
import model.DiveSuit

open class DiveSuitFragment : BaseDiveFragment<DiveSuitViewModel>(DiveSuitViewModel::class.java), View.OnClickListener {

    /**
     * Holds the four suit images in dry, wet, short, other order. It is filled in onViewCreated
     * and emptied in onDestroyView, so it has entries only while the view exists.
     */
    private val imagesList = ArrayList<ImageView>()

    override fun baseOnCreateView(inflater: LayoutInflater, container: ViewGroup?,
                                  savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_dive_suit, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<LinearLayout>(R.id.drySuitLayout).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.wetSuitLayout).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.shortSuitLayout).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.anotherSuitLayout).setOnClickListener(this)

        imagesList.add(requireView().findViewById(R.id.drySuitImage))
        imagesList.add(requireView().findViewById(R.id.wetSuitImage))
        imagesList.add(requireView().findViewById(R.id.shortSuitImage))
        imagesList.add(requireView().findViewById(R.id.anotherSuitImage))

        // Every image starts blue; highlightSelectedSuit applies the white highlight later.
        for (i in 0 until imagesList.size) {
            imagesList[i].setColorFilter(hostActivity().color(R.color.middle_blue_main))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment object can outlive its view. Without clearing, a second onViewCreated would
        // add four more stale images that are no longer on screen.
        imagesList.clear()
    }

    override fun initUI(viewModel: DiveSuitViewModel, onResume: Boolean) {
        highlightSelectedSuit()
    }

    override fun onClick(view: View) {
        // Any id other than the dry, short and wet rows maps to OTHER, and that includes the
        // another-suit row.
        setCurrentSuit(when(view.id) {
            wa.diving.R.id.drySuitLayout -> DiveSuit.DRY
            wa.diving.R.id.shortSuitLayout -> DiveSuit.SHORT
            wa.diving.R.id.wetSuitLayout -> DiveSuit.WET
            else -> DiveSuit.OTHER
        })
        (parentFragment as? CreateDiveFragmentCallback)?.nextFragment()
    }

    /**
     * Open so that EditDiveSuitFragment can close its screen after the choice is stored.
     */
    open fun setCurrentSuit(suit: DiveSuit) {
        viewModel.suit = suit
        highlightSelectedSuit()
    }

    // Tints the selected suit image white, the others blue, and scrolls to the selection
    private fun highlightSelectedSuit() {
        val selected = when (viewModel.suit) {
            DiveSuit.DRY -> requireView().findViewById<ImageView>(R.id.drySuitImage)
            DiveSuit.WET -> requireView().findViewById<ImageView>(R.id.wetSuitImage)
            DiveSuit.SHORT -> requireView().findViewById<ImageView>(R.id.shortSuitImage)
            DiveSuit.OTHER -> requireView().findViewById<ImageView>(R.id.anotherSuitImage)
        }
        // Matching is by view reference against the image just looked up. If imagesList is empty,
        // nothing is tinted or scrolled.
        for (i in 0 until imagesList.size) {
            val image = imagesList[i]
            if (image == selected) {
                image.setColorFilter(Color.WHITE)
                (image.parent as? View)?.let {
                    requireView().findViewById<ScrollView>(R.id.scrollView).scrollTo(0, it.top)
                }
            } else {
                image.setColorFilter(hostActivity().color(R.color.middle_blue_main))
            }
        }
    }
}
