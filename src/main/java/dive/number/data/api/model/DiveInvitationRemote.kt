/*
 * Holds one dive invitation: numeric ids and status alongside the nested dive and user records.
 */
package dive.number.data.api.model

/**
 * Only partner is nullable; dive0 and inviter are non-null.
 */
data class DiveInvitationRemote(val id: Int,
                                val dive: Int,
                                val partner_id: Int,
                                val status: Int,
                                val updated_at: String,
                                val inviter_id: Int,
                                val dive0: DiveApi,
                                val inviter: UserRemote,
                                val partner: UserRemote?)
