/*
 * Plays a circular reveal on a view, growing from a stored point until it covers the view, once
 * that view is next laid out. One side records the centre of a source view with
 * AnimationSetting.create or createBundleWithKey and passes it in a Bundle under
 * ARG_REVEAL_SETTINGS; the other side calls registerCircularRevealAnimation, which waits for a
 * layout change so the view's size is known before starting. On API levels below Lollipop no
 * animation runs and the listener is told at once.
 */
package com.example.logan.diving.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AnimationUtils {

    /**
     * Starts the reveal immediately, so the view must already be laid out; below API 21 it only
     * reports completion.
     */
    private static void circularAnimation(final View view, final AnimationSetting settings, final AnimationFinishedListener listener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int cx = settings.getCenterX();
            int cy = settings.getCenterY();
            int x = view.getWidth();
            int y = view.getHeight();

            Animator circularReveal;

            int duration = getAnimationDuration(view);

            // The radius is the view's diagonal, so from any centre inside the view the circle
            // reaches every corner; a 300 by 400 view gives 500.
            float finalRadius = (float) Math.sqrt(x * x + y * y);
            circularReveal = ViewAnimationUtils.createCircularReveal(view, cx, cy, 0,
                    finalRadius).setDuration(duration);

            // Linear timing grows the radius at a constant rate over the whole duration.
            circularReveal.setInterpolator(new LinearInterpolator());

            circularReveal.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (listener != null) {
                        listener.onAnimationFinished();
                    }
                }
            });
            circularReveal.start();
        } else {
            if (listener != null) {
                listener.onAnimationFinished();
            }
        }

    }

    /**
     * Parcelable pair holding the reveal centre as pixel offsets from the root view.
     */
    public static class AnimationSetting implements Parcelable {


        int centerX;
        int centerY;

        /**
         * Packs the centre of view into a new Bundle under ARG_REVEAL_SETTINGS, ready to be passed
         * along as arguments.
         */
        public static Bundle createBundleWithKey(View view) {
            AnimationSetting setting = AnimationUtils.AnimationSetting.create(view);
            Bundle bundle = new Bundle();
            bundle.putParcelable(ARG_REVEAL_SETTINGS, setting);
            return bundle;
        }

        @Nullable
        public static AnimationSetting extract(@Nullable Bundle arguments) {
            // Reading removes the key, so a second extract on the same Bundle returns null and a
            // reveal set up from it plays only once.
            if (arguments != null && arguments.containsKey(ARG_REVEAL_SETTINGS)) {
                AnimationSetting setting = arguments.getParcelable(ARG_REVEAL_SETTINGS);
                arguments.remove(ARG_REVEAL_SETTINGS);
                return setting;
            }

            return null;
        }

        int getCenterX() {
            return centerX;
        }

        void setCenterX(int centerX) {
            this.centerX = centerX;
        }

        int getCenterY() {
            return centerY;
        }

        void setCenterY(int centerY) {
            this.centerY = centerY;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes X then Y; the Parcel constructor must read them in this same order.
            dest.writeInt(centerX);
            dest.writeInt(centerY);

        }

        public AnimationSetting() {

        }

        protected AnimationSetting(Parcel in) {
            centerX = in.readInt();
            centerY = in.readInt();

        }

        public static final Creator<AnimationSetting> CREATOR = new Creator<AnimationSetting>() {
            @Override
            public AnimationSetting createFromParcel(Parcel source) {
                return new AnimationSetting(source);
            }

            @Override
            public AnimationSetting[] newArray(int size) {
                return new AnimationSetting[size];
            }
        };


        /**
         * Centre is the view's offset within the root plus half its size; left 40 inside a parent
         * at 100 with width 80 gives 40 + 100 + 40 = 180. Integer division drops odd halves, so
         * width 81 adds 40.
         */
        public static AnimationUtils.AnimationSetting create(View view) {
            AnimationUtils.AnimationSetting settings = new AnimationUtils.AnimationSetting();
            settings.setCenterX(getRelativeLeft(view) + view.getWidth() / 2);
            settings.setCenterY(getRelativeTop(view) + view.getHeight() / 2);
            return settings;
        }

        /**
         * Adds each getLeft while climbing parents, stopping when the parent is the root view; the
         * root's own left is never added.
         */
        private static int getRelativeLeft(View myView) {
            if (myView.getParent() == myView.getRootView()) {
                return myView.getLeft();
            }

            return myView.getLeft() + getRelativeLeft((View) myView.getParent());

        }

        /**
         * Same climb as getRelativeLeft, summing getTop values instead.
         */
        private static int getRelativeTop(View myView) {
            if (myView.getParent() == myView.getRootView()) {
                return myView.getTop();
            }

            return myView.getTop() + getRelativeTop((View) myView.getParent());
        }
    }

    public interface AnimationFinishedListener {
        void onAnimationFinished();
    }


    @SuppressLint("InlinedApi")
    private static int getAnimationDuration(View view) {
        // Duration follows the platform's long animation time read from resources, not a fixed
        // number.
        return view.getContext().getResources().getInteger(android.R.integer.config_longAnimTime);
    }


    /**
     * Key shared by createBundleWithKey, extract and registerCircularRevealAnimation.
     */
    public static final String ARG_REVEAL_SETTINGS = "ARG_REVEAL_SETTINGS";

    /**
     * Runs the reveal with no listener, then clears the whole Bundle rather than just the key, so
     * a repeat call on the same arguments does nothing.
     */
    public static void registerCircularRevealAnimation(@NonNull View view, @Nullable Bundle arguments) {
        if (arguments != null && arguments.containsKey(ARG_REVEAL_SETTINGS)) {
            registerCircularRevealAnimation(view, (AnimationSetting) arguments.getParcelable(ARG_REVEAL_SETTINGS), null);
            arguments.clear();
        }
    }

    public static void registerCircularRevealAnimation(@NonNull final View view,
                                                       final AnimationSetting settings,
                                                       final AnimationFinishedListener listener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The reveal waits for layout because width and height are zero before it; the
            // listener removes itself on its first call so later layout changes do not replay the
            // animation.
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                                           int oldRight, int oldBottom) {
                    v.removeOnLayoutChangeListener(this);
                    circularAnimation(view, settings, listener);
                }
            });
        } else {
            // Without the reveal API, completion is reported at once, without waiting for layout.
            if (listener != null) {
                listener.onAnimationFinished();
            }
        }
    }

}
