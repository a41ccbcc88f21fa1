package com.prilenor.circularsliderrange;

/**
 * Thumb touch phases sent through
 * {@link CircularSliderRange.OnSliderRangeMovedListener#onStartSliderEvent(ThumbEvent)}.
 *
 * <p>Only THUMB_RELEASED: DiveTimeFragment uses {@code when (thumbEvent) { THUMB_RELEASED -> ... }}
 * as a statement without {@code else}, and Kotlin 1.7 rejects a non-exhaustive {@code when} over an
 * enum, so any further constant would break that caller. The start of a drag needs no event: the
 * callers lock their pager on the first onStartSliderMoved.
 */
public enum ThumbEvent {
    /** The finger lifted (or the gesture was cancelled) after a drag of the thumb. */
    THUMB_RELEASED
}
