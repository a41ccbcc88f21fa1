package com.example.logan.diving.ui.dive.partner

import com.example.logan.diving.App
import com.example.logan.diving.BaseActivity
import com.example.logan.diving.easylogin.networks.FacebookNetwork

import dive.number.data.database.asRealmUser
import dive.number.data.database.dive.RUser
import dive.number.data.database.getDivesFriends
import dive.number.data.database.getFacebookFriends
import dive.number.data.database.writeFBUsers

/**
 * Gathers the two friend lists the partner screen shows: the partners of stored dives and the
 * user's Facebook friends.
 */
class DiveFriendsManager(private val activity: BaseActivity) {

    /**
     * Both lists hold Realm users; Facebook friends are converted to that form with asRealmUser.
     */
    class Friends(val divesFriends: List<RUser>, val facebookFriends: List<RUser>)

    /**
     * Facebook friends come fresh from Facebook and are cached in Realm; when the request fails the
     * cached ones are used. The callback runs on the main thread.
     */
    fun getFacebookAndDivesFriends(callback: (Friends) -> Unit) {
        /**
         * The same Realm instance serves the partners read, the cache write and the fallback read.
         */
        val db = App.realm
        db.getDivesFriends { divesFriends ->
            FacebookNetwork.getFBFriends({ fbFriends ->
                db.writeFBUsers(fbFriends)
                // The list shown is built from the fresh reply, not read back from Realm.
                val facebookFriends = fbFriends.map { it.asRealmUser() }
                activity.runOnUiThread { callback(Friends(divesFriends, facebookFriends)) }
            }, {
                db.getFacebookFriends { facebookFriends -> callback(Friends(divesFriends, facebookFriends)) }
            })
        }
    }
}
