/*
 * Common type for dive-detail entries, adding nothing beyond DiffEquals.
 */
package com.example.logan.diving.model.dive.details

import com.example.logan.diving.model.DiffEquals

interface DiveDetailsMarkerVm : DiffEquals
