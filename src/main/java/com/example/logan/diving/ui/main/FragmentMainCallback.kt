package com.example.logan.diving.ui.main

import android.view.View

/**
 * Events that other screens report back to the main fragment.
 */
interface FragmentMainCallback {
  fun onAuthorizationSucceed()
  fun onSignedOut()
  fun reloadStatistic()
  fun onCreateNewDiveClicked(view: View)
}
