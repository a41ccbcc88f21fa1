/*
 * Bundles an optional list of invitations with a sync time and fully/success flags.
 */
package dive.number.data.api.model

data class DiveInvitations(val dives: ArrayList<DiveInvitationRemote>?,
                   val fully: Boolean,
                   val synchronize_time: Long,
                   val success: Boolean)
