/*
 * Base for fragments shown inside a ProSlidingView. It inflates that container, places the
 * subclass's view from onCreateSlidingView into its slidingContent frame and registers itself for
 * the container's open and close events. After the view exists, it runs onViewCreatedAnimation
 * through a circular reveal built from the arguments, or directly when they hold no animation
 * setting. Closing the sliding view pops the back stack and sets
 * App.userUnderstandSlideDownAnimation.
 */
package com.example.logan.diving.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.example.logan.diving.App
import com.example.logan.diving.MainActivity
import com.example.logan.diving.R
import com.example.logan.diving.utils.AnimationUtils
import com.example.logan.diving.views.ProSlidingView

abstract class BaseSlidingFragment : BaseFragment(), ProSlidingView.OnSlidingViewChangeListener {

    override fun baseOnCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout's root must be a ProSlidingView or this cast throws.
        val view = inflater.inflate(R.layout.sliding_fragment, container, false) as ProSlidingView
        view.setOnSlidingViewChangeListener(this)

        val slidingView = onCreateSlidingView(inflater, container, savedInstanceState)
        val slidingLayout = view.findViewById<FrameLayout>(R.id.slidingContent)
        slidingLayout.addView(slidingView)

        // consume clicks so they don't reach views underneath
        view.setOnClickListener {}

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When extract finds no setting and returns null, the run branch still calls
        // onViewCreatedAnimation, so subclasses get the call either way.
        AnimationUtils.AnimationSetting.extract(arguments)?.let {
            AnimationUtils.registerCircularRevealAnimation(view, it) {
                onViewCreatedAnimation(view, savedInstanceState)
            }
        } ?: run {
            onViewCreatedAnimation(view, savedInstanceState)
        }
    }

    open fun onViewCreatedAnimation(view: View, savedInstanceState: Bundle?) {}

    protected abstract fun onCreateSlidingView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View


    /**
     * Called when the container reports it has closed; the last step requires the host to be a
     * MainActivity.
     */
    override fun onSlidingViewClosed() {
        activity.popBackStack()
        App.userUnderstandSlideDownAnimation = true
        (activity as MainActivity).navigationHelpAnimation?.discardHandDown()
    }

    override fun onSlidingViewOpened() {

    }

}
