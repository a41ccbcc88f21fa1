package com.example.logan.diving.ui.dive.partner

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.logan.diving.App
import com.example.logan.diving.LogbookStandIn
import com.example.logan.diving.R
import com.example.logan.diving.launchMainActivity
import com.example.logan.diving.waitFor
import dive.number.data.database.dive.RUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Signed in, the partner step searches the server's users and keeps the one picked. */
@RunWith(RobolectricTestRunner::class)
class FriendsSearchTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val logbook = LogbookStandIn()
    }

    @Test
    fun searchShowsTheServersUserAndPickingHimClearsTheSearch() {
        logbook.register("Bob")
        App.token = logbook.register("Ann")
        val activity = launchMainActivity()
        val flow = DivePartnerFlowFragment()
        activity.slideUpFragment(flow)
        assertTrue(waitFor { flow.isAdded && flow.childFragmentManager.fragments.any { it is FragmentFriends && it.view != null } })
        val friends = flow.childFragmentManager.fragments.first { it is FragmentFriends }.requireView()

        val search = friends.findViewById<EditText>(R.id.search)
        search.setText("bob")
        val results = friends.findViewById<RecyclerView>(R.id.searchRecyclerView)
        fun userRow() = (0 until results.childCount).map { results.getChildAt(it) }.firstOrNull { it.findViewById<View>(R.id.name) != null }
        assertTrue(waitFor { userRow() != null })
        val row = userRow()!!
        assertEquals("Bob Diver", row.findViewById<TextView>(R.id.name).text.toString())
        assertTrue(App.realm.where(RUser::class.java).findAll().any { it.name == "Bob" })

        row.findViewById<View>(R.id.apply).performClick()
        assertEquals("", search.text.toString())
    }
}
