/*
 * Lets another screen report an edited dive back to the history list.
 */
package com.example.logan.diving.ui.history

import dive.number.data.database.dive.RDive

interface FragmentHistoryCallback {
    fun onDiveChanged(dive: RDive)
}
