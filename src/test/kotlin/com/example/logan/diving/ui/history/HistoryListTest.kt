/*
 * Exercises ViewModelHistory, the InvitationVmMapper behind it, and the invitation row delegate.
 * Before every case, three dives are stored in the shared Realm while signed out. The rows helper
 * observes the view model's LiveData and waits until the posted list passes a check, so each step
 * of a case (load, expand invitations, accept one) is read only after its list arrives.
 */
package com.example.logan.diving.ui.history

import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.view.ContextThemeWrapper
import com.example.logan.diving.App
import com.example.logan.diving.R
import com.example.logan.diving.mappers.BalloonsVmMapper
import com.example.logan.diving.mappers.DiveApiMapper
import com.example.logan.diving.mappers.DiveRealmMapper
import com.example.logan.diving.mappers.GasVmMapper
import com.example.logan.diving.mappers.LocationRealmMapper
import com.example.logan.diving.mappers.PartnerApiMapper
import com.example.logan.diving.mappers.history.InvitationVmMapper
import com.example.logan.diving.model.DiveVm
import com.example.logan.diving.model.DivingHistoryMarkerVm
import com.example.logan.diving.model.history.DiveInvitationHeaderVm
import com.example.logan.diving.model.history.DiveInvitationVm
import com.example.logan.diving.model.history.EmptyVm
import com.example.logan.diving.model.history.MergeDiveVm
import com.example.logan.diving.model.history.MergeNewDiveVm
import com.example.logan.diving.ui.history.list.delegate.DiveInvitationDelegate
import com.example.logan.diving.waitFor
import dive.number.data.api.model.DiveApi
import dive.number.data.api.model.DiveInvitationRemote
import dive.number.data.api.model.UserRemote
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import dive.number.data.database.dive.RDive
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Locale

/** History rows: local dives numbered from the starting number, expanded invitations, merge offers. */
@RunWith(RobolectricTestRunner::class)
class HistoryListTest {

    private lateinit var realm: Realm
    private lateinit var invitationMapper: InvitationVmMapper
    /**
     * Fixture dates are parsed with a fixed pattern in the default time zone, so the two dives
     * dated 2020-01-31 share a calendar day.
     */
    private val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)

    @Before
    fun signedOutWithThreeDives() {
        App.token = null
        // With starting number 10, the oldest of the three dives is numbered 10 and the newest 12.
        App.startingDiveNumber = 10
        realm = App.realm
        // Dive 1 is on January 30, while dives 2 and 3 both fall on January 31, the day of the
        // invited dive below.
        realm.insertOrUpdate(listOf(dive(1, "2020-01-30 10:00"), dive(2, "2020-01-31 09:00"), dive(3, "2020-01-31 15:00")))
        // The same mapper instance builds the invitations in the tests and feeds the view model,
        // so both read dives through the same Realm.
        invitationMapper = InvitationVmMapper(DiveApiMapper(realm, LocationRealmMapper()), PartnerApiMapper())
    }

    private fun dive(id: Long, date: String) = RDive().apply {
        this.id = id
        this.date = format.parse(date)
        diveLength = 40.0
    }

    /**
     * Each call builds a fresh view model, with mappers that chain location and tank mapping into
     * the dive rows.
     */
    private fun history() = ViewModelHistory(
            DiveRealmMapper(LocationRealmMapper(), BalloonsVmMapper(GasVmMapper())), invitationMapper, realm)

    /** Runs the main looper until the list has been posted and passes the check. */
    private fun rows(vm: ViewModelHistory, until: (List<DivingHistoryMarkerVm>) -> Boolean): List<DivingHistoryMarkerVm> {
        // The list starts empty, so the check sees nothing until the first post. observeForever
        // needs no lifecycle owner, and each call adds another observer to the same LiveData.
        var rows: List<DivingHistoryMarkerVm> = emptyList()
        vm.liveData.observeForever { rows = it }
        // The waitFor result is not asserted here, so a timed-out wait returns the last list
        // received and the caller's assertions decide.
        waitFor { until(rows) }
        return rows
    }

    @Test
    fun newestDiveGetsTheHighestNumberCountingFromTheStartingNumber() {
        // Every row is cast to DiveVm, so with dives present the list must hold no header or empty
        // row.
        val dives = rows(history()) { it.isNotEmpty() }.map { it as DiveVm }
        assertEquals(listOf(3L, 2L, 1L), dives.map { it.id })
        // Numbers run from newest to oldest, so three dives counted from 10 give 12, 11 and 10 for
        // ids 3, 2 and 1.
        assertEquals(listOf(12L, 11L, 10L), dives.map { it.number })
    }

    @Test
    fun noDivesLeavesOnlyTheNewDiveRow() {
        // With every stored dive removed, the list holds a single EmptyVm row.
        realm.delete(RDive::class.java)
        val rows = rows(history()) { it.isNotEmpty() }
        assertEquals(1, rows.size)
        assertTrue(rows[0] is EmptyVm)
    }

    @Test
    fun acceptedInvitationOffersTheSameDayDivesToMergeOrANewDive() {
        // The API dive is dated 2020-01-31 12:00 and has 45 in its dive-time position, which the
        // mapper turns into diveLength 45.0.
        val apiDive = DiveApi(70, "2020-01-31 12:00:00", 1, "2", null, 18.0, 45, 4, 26, 24,
                "metric", "1", 20, 4, "reef", null, false)
        val invitation = invitationMapper.map(DiveInvitationRemote(7, 70, 1, 0, "2020-02-01 08:00:00", 5,
                apiDive, UserRemote(5, null, "Ann", "Reef", 0), null))
        assertEquals(7, invitation.id)
        assertEquals("Ann", invitation.inviter.name)
        assertEquals(45.0, invitation.dive.diveLength, 0.0)
        // The invitation keeps the very DiveApi object it came from, which lets the merge rows
        // later be checked by identity.
        assertSame(apiDive, invitation.apiDive)

        // A second invitation, from Bob for dive 71, lets the case check where the offers land
        // relative to the next invitation.
        val other = invitationMapper.map(DiveInvitationRemote(8, 71, 1, 0, "2020-02-01 08:00:00", 6,
                apiDive.copy(id = 71), UserRemote(6, null, "Bob", "Reef", 0), null))
        val vm = history()
        rows(vm) { it.isNotEmpty() }
        // Clicking the header with both invitations expands them. The list is read once its first
        // row is an invitation, and that row must be Ann's.
        vm.onInvitationHeaderClicked(DiveInvitationHeaderVm(listOf(invitation, other)))
        assertEquals(invitation, rows(vm) { it.firstOrNull() is DiveInvitationVm }.first())

        // Accepting Ann's invitation posts the merge offers, and the wait ends when a
        // MergeNewDiveVm appears.
        vm.onAcceptDiveInvitationClicked(invitation)
        val rows = rows(vm) { list -> list.any { it is MergeNewDiveVm } }
        val merges = rows.filterIsInstance<MergeDiveVm>()
        // Only dives 2 and 3 share January 31 with the invited dive, so they get MergeDiveVm
        // offers while dive 1 from January 30 does not.
        assertEquals(setOf(2L, 3L), merges.map { it.existingDive.id }.toSet())
        // Each merge row must hold the invitation's own DiveApi instance, checked with ===.
        assertTrue(merges.all { it.newApiDive === apiDive })
        assertEquals(MergeNewDiveVm(apiDive, invitation.inviter), rows.single { it is MergeNewDiveVm })
        // The offers stand right below the invitation they answer, above the next invitation.
        assertEquals(listOf(invitation, merges[0], merges[1], MergeNewDiveVm(apiDive, invitation.inviter), other), rows.take(5))
        // All three local dives are still listed as DiveVm rows after the offers.
        assertEquals(3, rows.filterIsInstance<DiveVm>().size)
    }

    @Test
    fun aRecycledInvitationRowShowsThePlaceholderForAnInviterWithoutAvatar() {
        val apiDive = DiveApi(70, "2020-01-31 12:00:00", 1, "2", null, 18.0, 45, 4, 26, 24,
                "metric", "1", 20, 4, "reef", null, false)
        // Builds two invitations that differ only in the inviter's avatar, "avatar1" and then
        // null.
        val invitations = listOf("avatar1", null).map { avatar ->
            invitationMapper.map(DiveInvitationRemote(7, 70, 1, 0, "2020-02-01 08:00:00", 5,
                    apiDive, UserRemote(5, avatar, "Ann", "Reef", 0), null))
        }
        // The delegate is wrapped in a plain ListDelegationAdapter so rows can be bound without a
        // RecyclerView.
        val adapter = ListDelegationAdapter<List<DivingHistoryMarkerVm>>(DiveInvitationDelegate()).apply { items = invitations }
        val parent = FrameLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        // One view holder is created and bound twice, the way a recycled row is reused.
        val row = adapter.createViewHolder(parent, adapter.getItemViewType(0))
        val avatar = row.itemView.findViewById<ImageView>(R.id.avatar)

        adapter.bindViewHolder(row, 0)
        assertEquals(R.drawable.avatar1, shadowOf(avatar.drawable).createdFromResId)
        adapter.bindViewHolder(row, 1)
        // Rebinding the same holder to the inviter without an avatar must replace the earlier
        // picture with photo_placeholder rather than leave avatar1 showing.
        assertEquals(R.drawable.photo_placeholder, shadowOf(avatar.drawable).createdFromResId)
    }
}
