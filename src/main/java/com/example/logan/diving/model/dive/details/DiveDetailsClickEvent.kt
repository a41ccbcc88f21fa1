/*
 * Lists the fourteen click targets of dive details, with balloon split three ways.
 */
package com.example.logan.diving.model.dive.details

enum class DiveDetailsClickEvent {
    DATE,
    SPOT,
    CONDITION,
    DEPTH,
    TIME,
    TEMPERATURE,
    BALLOON,
    BALLOON_GAS,
    BALLOON_PRESSURE,
    SUIT,
    WEIGHT,
    VISIBILITY,
    NOTES,
    PARTNER
}
