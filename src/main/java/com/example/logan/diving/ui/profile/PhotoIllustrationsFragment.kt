/*
 * Lets the user pick one of nine illustration images as the profile photo. The sliding view is
 * inflated from the illustrations layout. Once it exists, each image gets a click listener that
 * sends its fixed key, avatar1 to avatar9, to APIModel.updatePhotoWithIllustration, with
 * finishScreen as the callback. newInstance stores the target fragment that finishScreen later
 * casts to PhotoIllustrationCallback; a target that does not implement it gets no call.
 */
package com.example.logan.diving.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.example.logan.diving.R
import com.example.logan.diving.ui.BaseSlidingFragment
import dive.number.data.api.APIModel

class PhotoIllustrationsFragment : BaseSlidingFragment() {
    override fun onCreateSlidingView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.illustrations, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // this.view is set by the time onViewCreated runs, so the !! here and below does not
        // throw.
        this.view!!.findViewById<ImageView>(R.id.avatar1).setOnClickListener {
            // finishScreen runs only when APIModel invokes this lambda, not at click time.
            APIModel.updatePhotoWithIllustration("avatar1"){finishScreen()}
        }

        this.view!!.findViewById<ImageView>(R.id.avatar2).setOnClickListener {
            APIModel.updatePhotoWithIllustration("avatar2"){finishScreen()}
        }

        this.view!!.findViewById<ImageView>(R.id.avatar3).setOnClickListener {
            APIModel.updatePhotoWithIllustration("avatar3"){finishScreen()}
        }

        this.view!!.findViewById<ImageView>(R.id.avatar4).setOnClickListener {
            APIModel.updatePhotoWithIllustration("avatar4"){finishScreen()}
        }

        this.view!!.findViewById<ImageView>(R.id.avatar5).setOnClickListener {
            APIModel.updatePhotoWithIllustration("avatar5"){finishScreen()}
        }

        this.view!!.findViewById<ImageView>(R.id.avatar6).setOnClickListener {
            APIModel.updatePhotoWithIllustration("avatar6"){finishScreen()}
        }

        this.view!!.findViewById<ImageView>(R.id.avatar7).setOnClickListener {
            APIModel.updatePhotoWithIllustration("avatar7"){finishScreen()}
        }

        this.view!!.findViewById<ImageView>(R.id.avatar8).setOnClickListener {
            APIModel.updatePhotoWithIllustration("avatar8"){finishScreen()}
        }

        // Each key matches the number in its view id, so adding an image needs both a layout id
        // and a listener here.
        this.view!!.findViewById<ImageView>(R.id.avatar9).setOnClickListener {
            APIModel.updatePhotoWithIllustration("avatar9"){finishScreen()}
        }

    }

    // Tells the target fragment, if it listens, that the profile illustration changed.
    private fun finishScreen() {
        (supportTargetFragment as? PhotoIllustrationCallback)?.onProfileIllustrationChanged()
    }

    companion object {
        fun newInstance(target: Fragment): PhotoIllustrationsFragment {
            val fragment = PhotoIllustrationsFragment()
            // Stores the target before the fragment is returned, so finishScreen can notify it
            // later.
            fragment.supportTargetFragment = target
            return fragment
        }
    }
}
