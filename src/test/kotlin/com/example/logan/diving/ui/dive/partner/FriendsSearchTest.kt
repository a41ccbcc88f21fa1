package com.example.logan.diving.ui.dive.partner

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.logan.diving.App
import com.example.logan.diving.LogbookStandIn
import com.example.logan.diving.R
import com.example.logan.diving.adapters.users.RecyclerAdapterSearchUsers
import com.example.logan.diving.launchMainActivity
import com.example.logan.diving.layOut
import com.example.logan.diving.waitFor
import dive.number.data.api.model.UserRemote
import dive.number.data.database.dive.RUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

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
        // Bob is registered first so the search has another user to find, while Ann's key is the
        // one that signs the app in.
        logbook.register("Bob")
        App.token = logbook.register("Ann")
        val activity = launchMainActivity()
        val flow = DivePartnerFlowFragment()
        activity.slideUpFragment(flow)
        // The child fragment exists only after the flow is added, so the wait covers both the flow
        // attaching and FragmentFriends getting a view.
        assertTrue(waitFor { flow.isAdded && flow.childFragmentManager.fragments.any { it is FragmentFriends && it.view != null } })
        val friends = flow.childFragmentManager.fragments.first { it is FragmentFriends }.requireView()

        val search = friends.findViewById<EditText>(R.id.search)
        search.setText("bob")
        val results = friends.findViewById<RecyclerView>(R.id.searchRecyclerView)
        // Search rows are told apart from other children by having a name view, and only attached
        // children are scanned.
        fun userRow() = (0 until results.childCount).map { results.getChildAt(it) }.firstOrNull { it.findViewById<View>(R.id.name) != null }
        assertTrue(waitFor { userRow() != null })
        val row = userRow()!!
        // The row shows first and last name joined by a space.
        assertEquals("Bob Diver", row.findViewById<TextView>(R.id.name).text.toString())
        // Search results are also written to the local Realm as RUser entries, so Bob must be
        // stored after the search.
        assertTrue(App.realm.where(RUser::class.java).findAll().any { it.name == "Bob" })

        // Pressing the row's apply view picks Bob, and picking must empty the search field.
        row.findViewById<View>(R.id.apply).performClick()
        assertEquals("", search.text.toString())
    }

    @Test
    fun aNewSearchResultStartsWithNoUserPicked() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        // An empty userCallback receives the pick, because this case inspects only the checkmark.
        val adapter = RecyclerAdapterSearchUsers().apply { userCallback = {} }
        // With no item animator, a rebind shows its result at the next layout rather than after an
        // animation.
        val results = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context); this.adapter = adapter; itemAnimator = null }
        adapter.setUsers(listOf(UserRemote(5, null, "Ann", "Reef", 0), UserRemote(6, null, "Bob", "Diver", 0)))
        // layOut sizes the list at 480 by 800 so both rows get view holders before one is clicked.
        layOut(results, 480, 800)
        // Child 1 is Bob, the second of the two users.
        results.getChildAt(1).performClick()
        layOut(results, 480, 800)
        fun checkmark() = shadowOf(results.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<ImageView>(R.id.checkmark).drawable).createdFromResId
        // The checkmark drawable at position 1 shows the state, and pick_user_blue means picked.
        assertEquals(R.drawable.pick_user_blue, checkmark())

        // Replacing the users with two new ones must drop the earlier pick, so position 1, now
        // Dan, shows pick_user_black even though that slot was picked before.
        adapter.setUsers(listOf(UserRemote(7, null, "Cid", "Sea", 0), UserRemote(8, null, "Dan", "Sea", 0)))
        layOut(results, 480, 800)
        assertEquals(R.drawable.pick_user_black, checkmark())
    }
}
