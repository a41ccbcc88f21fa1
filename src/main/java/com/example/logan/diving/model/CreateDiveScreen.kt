/*
 * Lists fifteen screen values, declared from NUMBER through CONFIRM.
 */
package com.example.logan.diving.model

enum class CreateDiveScreen { NUMBER, SPOT, CONDITION, BALLOONS,
    GAS, PRESSURE, DEPTH, TIME, BALLAST, TEMPERATURE, VISIBILITY,
    SUIT , NOTES, PARTNER, CONFIRM  }
