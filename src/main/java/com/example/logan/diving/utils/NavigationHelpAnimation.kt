/*
 * Runs two looping hint gestures on MainActivity, a hand moving down (handDown) and a hand sliding
 * left (handSlide), through the shared handler. Each delay method clears its discard flag and
 * posts its runnable after 4000 ms, unless App reports that the user has already understood that
 * gesture. One pass fades the hand in and, after 1500 ms, moves it 200 dp over 1500 ms. When the
 * pass ends it posts itself again after 2000 ms, unless discarded. Tapping the hand hides it and
 * retries after 12000 ms. The discard methods fade the hand out, set the flag and remove pending
 * posts.
 */
package com.example.logan.diving.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.widget.ImageView
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.example.logan.diving.App
import com.example.logan.diving.MainActivity
import com.example.logan.diving.R
import com.example.logan.diving.extensions.dp
import com.example.logan.diving.extensions.fadeIn
import com.example.logan.diving.extensions.fadeOut
import dive.number.data.database.handler

class NavigationHelpAnimation(val activity: MainActivity) {

    /**
     * While false, the App "understood" flags are honoured; true would show the hints every time.
     */
    private val debug = false

    /**
     * Each runnable is one stored instance so removeCallbacks can find and cancel exactly the post
     * made with it.
     */
    private val slideLeftRunnable: Runnable = Runnable { animateSlideLeft() }

    private val slideDownRunnable: Runnable = Runnable { animateHandDown() }

    /**
     * removeCallbacks cannot stop a pass already running, so onAnimationEnd checks this flag to
     * avoid posting the next loop after a discard.
     */
    private var isDownAnimationDiscarded = false

    private var isLeftAnimationDiscarded = false

    fun delayHandDown() {
        if (!debug && App.userUnderstandSlideDownAnimation) {
            return
        }

        isDownAnimationDiscarded = false
        handler.postDelayed(slideDownRunnable, 4000)
    }

    fun discardHandDown() {
        activity.findViewById<ImageView>(R.id.handDown)?.fadeOut(true)

        isDownAnimationDiscarded = true

        handler.removeCallbacks(slideDownRunnable)
    }

    fun delaySlideLeft() {
        if (!debug && App.userUnderstandSlideLeftAnimation) {
            return
        }

        isLeftAnimationDiscarded = false
        handler.postDelayed(slideLeftRunnable, 4000)
    }

    fun discardSlideLeft() {
        activity.findViewById<ImageView>(R.id.handSlide)?.fadeOut(true)

        isLeftAnimationDiscarded = true

        handler.removeCallbacks(slideLeftRunnable)
    }

    private fun animateHandDown() {
        // Checked again at run time because the flag may have become true during the 4000 ms or
        // 12000 ms wait.
        if (!debug && App.userUnderstandSlideDownAnimation) {
            return
        }

        val hand = activity.findViewById<ImageView>(R.id.handDown)

        // Resetting to 0 makes every loop start at the same place instead of adding 200 dp to
        // where the last pass stopped.
        hand.translationY = 0f
        hand.fadeIn()

        val anim = ObjectAnimator.ofFloat(hand, "translationY", hand.translationY, hand.translationY + 200.dp())

        anim.startDelay = 1500
        anim.duration = 1500
        anim.interpolator = FastOutSlowInInterpolator()
        anim.start()

        anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (isDownAnimationDiscarded) {
                    return
                }

                // Removing before posting keeps at most one pending pass, even if a tap has
                // already posted one.
                handler.removeCallbacks(slideDownRunnable)
                handler.postDelayed(slideDownRunnable, 2000)
            }
        })

        hand.isClickable = true
        hand.setOnClickListener {
            hand.fadeOut()
            hand.isClickable = false

            handler.removeCallbacks(slideDownRunnable)
            handler.postDelayed(slideDownRunnable, 12000)
        }
    }

    private fun animateSlideLeft() {
        if (!debug && App.userUnderstandSlideLeftAnimation) {
            return
        }

        val hand = activity.findViewById<ImageView>(R.id.handSlide)

        // The hand starts 60 dp right of its layout position and ends at 60 - 200 = -140 dp,
        // sliding left across it.
        hand.translationX = 60.dp()
        hand.fadeIn()

        val anim = ObjectAnimator.ofFloat(hand, "translationX", hand.translationX, hand.translationX - 200.dp())

        anim.startDelay = 1500
        anim.duration = 1500
        anim.interpolator = FastOutSlowInInterpolator()
        anim.start()

        anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (isLeftAnimationDiscarded) {
                    return
                }

                handler.removeCallbacks(slideLeftRunnable)
                handler.postDelayed(slideLeftRunnable, 2000)
            }
        })

        hand.isClickable = true
        hand.setOnClickListener {
            hand.fadeOut()
            hand.isClickable = false

            handler.removeCallbacks(slideLeftRunnable)
            handler.postDelayed(slideLeftRunnable, 12000)
        }
    }
}
