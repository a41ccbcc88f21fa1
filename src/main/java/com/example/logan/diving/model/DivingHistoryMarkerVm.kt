/*
 * Marker type with no members beyond the two DiffEquals checks.
 */
package com.example.logan.diving.model

interface DivingHistoryMarkerVm : DiffEquals
